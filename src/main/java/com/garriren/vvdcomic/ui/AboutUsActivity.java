/*
 * Shows the about screen. onCreate sets the theme and layout, sets the title, then writes the
 * app's version name into tv_version.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.b.b.AppInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;

public class AboutUsActivity extends BaseActivity {
    @ViewInject(id = R.id.tv_version)
    private TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT, R.layout.about_us);
        setTitle(getResources().getString(R.string.about_us));
        // Runs after setThemeAndContent, which loads R.layout.about_us holding tv_version. The
        // text is the version label, then " : ", then the name from AppInfo.getVersionName.
        tv_version.setText(getResources().getString(R.string.version)+" : "+ AppInfo.getVersionName(this));
    }

}
