/*
 * Shows the retro action screen and sets up RetroActionHost with this activity, its support
 * FragmentManager and the saved state.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.RetroActionHost;

public class RetroActionActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.fl_container)
    private FrameLayout fl_container;

    @ViewInject(id = R.id.retro_action_host)
    private RetroActionHost retro_action_host;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.ALT_THEME, R.layout.activity_retro_action);
        // The back view has its own FinishClickListener, so its clicks do not go through onClick.
        findViewById(R.id.tv_title_back).setOnClickListener(new FinishClickListener(RetroActionActivity.this));
        // savedInstanceState is null on a first start and holds the saved bundle when the activity
        // is recreated.
        retro_action_host.init(RetroActionActivity.this, getSupportFragmentManager(), savedInstanceState);
    }


    @Override
    public void onClick(View v) {

    }
}
