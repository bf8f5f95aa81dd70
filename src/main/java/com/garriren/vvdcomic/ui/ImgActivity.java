/*
 * Shows a title-less screen whose image view and btnThird button get click listeners that are
 * given this activity.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;

public class ImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.NO_TITLE, R.layout.activity_img);
        View view = findViewById(R.id.imgView);
        view.setOnClickListener(new ImgSendClickListener(this));

        View btnThird = findViewById(R.id.btnThird);

        btnThird.setOnClickListener(new ImgThirdClickListener(this));
    }


    /**
     * Has the signature of a View click handler, but it only logs the current time in milliseconds
     * under the tag time.
     */
    public void send(View view) {
        Log.e("time", "time_send_img=" + System.currentTimeMillis());
    }

}
