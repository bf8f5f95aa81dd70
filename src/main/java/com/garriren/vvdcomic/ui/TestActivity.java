/*
 * Shows the ui_test layout under the default theme with the hello_world string as its title, and
 * does nothing else.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;

public class TestActivity extends BaseActivity {
    final int initialValue = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.ui_test);
        setTitle(getResources().getString(R.string.hello_world));

    }


}
