/*
 * Shows the activity_scale layout with the default theme and adds no behavior of its own.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;

public class ScaleActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.activity_scale);
    }

    /**
     * The method body is empty, so clicks delivered here have no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
