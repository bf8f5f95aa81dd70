package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.AutoRollLayout;

/**
 * Header row with the auto-rolling banner and a title bar; the views are bound by id through
 * ViewInjector.
 */
final class AutoRollViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = 2131689892)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = 2131689893)
    ImageView iv_qq_num;

    @ViewInject(id = 2131689699)
    RelativeLayout rl_title;

    @ViewInject(id = 2131689631)
    TextView tv_title;

    @ViewInject(id = 2131689700)
    LinearLayout view_tab1;

    AutoRollViewHolder(View view) {
        super(view);
        // Injection must run in the constructor so the fields are set before any bind call.
        ViewInjector.injectViews(this, view);
    }
}
