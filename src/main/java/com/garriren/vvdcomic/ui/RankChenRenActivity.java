/*
 * Works the same way as RankActivity, but uses the activity_rank_chenren layout and a
 * RankChenrenView, then closes when the title back view is clicked.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.RankChenrenView;

public class RankChenRenActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.tv_title_back, needClick = true)
    private TextView tv_title_back;

    @ViewInject(id = R.id.rank_view)
    private RankChenrenView rank_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because rank_view and tv_title_back are views inside it.
        setThemeAndContent(ActivityFlags.ALT_THEME, R.layout.activity_rank_chenren);
        ThemeUtil.applyTheme(this, R.color.theme_common_main_end);
        // setup is given the activity's support FragmentManager after the theme has been applied.
        rank_view.setup(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
