/*
 * Shows the ui_time layout under the default theme and hands clicks on option2 to a
 * TimingClickListener built with this activity.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;

public class ThirdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.ui_time);
        findViewById(R.id.option2).setOnClickListener(new TimingClickListener(this));
    }
}
