package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;

/**
 * 二维码: shows the app's QR code, for a friend to scan and get the app (the Me tab's tv_qr_code).
 */
public class QRActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT, R.layout.activity_qr);
        setTitle(getResources().getString(R.string.qr_code));
    }
}
