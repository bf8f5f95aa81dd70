/*
 * Row holder whose annotated fields each name the view id to bind. The constructor hands the
 * holder and the row view to ViewInjector. That call is the only place in this class that could
 * assign the fields, so they stay null unless it sets them.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.AutoRollLayout;

final class AutoRollViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = R.id.iv_qq_num)
    ImageView iv_qq_num;

    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.view_tab1)
    LinearLayout view_tab1;

    AutoRollViewHolder(View view) {
        super(view);
        // Runs after super so that the row view is already stored in the holder when injection
        // reads it.
        ViewInjector.injectViews(this, view);
    }
}
