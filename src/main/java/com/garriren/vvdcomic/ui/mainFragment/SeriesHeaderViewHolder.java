/*
 * Header row holder with an AutoRollLayout, a title bar, three tab labels, three more view_hua
 * text views, a tv_more link and a WrapContentHeightViewPager. Every field carries the view id
 * that the constructor asks ViewInjector to bind, and that call is their only assignment.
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
import com.garriren.vvdcomic.wedjet.WrapContentHeightViewPager;

final class SeriesHeaderViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = R.id.iv_qq_num)
    ImageView iv_qq_num;

    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;

    @ViewInject(id = R.id.tv_more)
    TextView tv_more;

    /**
     * These three tab labels sit alongside view_tab1, the only tab container bound here.
     */
    @ViewInject(id = R.id.tv_tab1)
    TextView tv_tab1;

    @ViewInject(id = R.id.tv_tab2)
    TextView tv_tab2;

    @ViewInject(id = R.id.tv_tab3)
    TextView tv_tab3;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.view_hua_yue)
    TextView view_hua_yue;

    @ViewInject(id = R.id.view_hua_zhou)
    TextView view_hua_zhou;

    @ViewInject(id = R.id.view_hua_zong)
    TextView view_hua_zong;

    /**
     * The field name differs from its id: view_pager binds view_pager_rank. In TagHeaderViewHolder
     * the same field name binds the id view_pager.
     */
    @ViewInject(id = R.id.view_pager_rank)
    WrapContentHeightViewPager view_pager;

    @ViewInject(id = R.id.view_tab1)
    LinearLayout view_tab1;

    SeriesHeaderViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
