/*
 * Holder for section title rows (view type 0). The constructor binds the fields by id through
 * ViewInjector. The adapter sets tv_title's text, makes rl_title open NewListActivity1 and makes
 * iv_qq_num copy a fixed string to the clipboard.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.AutoRollLayout;

//The Title ViewHolder
 final class TitleViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
     @ViewInject(id = R.id.iv_qq_num)
     ImageView iv_qq_num;
    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;
    TitleViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
