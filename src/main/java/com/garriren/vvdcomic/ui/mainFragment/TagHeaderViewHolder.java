/*
 * Header row holder with an AutoRollLayout, a title bar, four tag slots made of a layout and a
 * text view each, two tab labels, two view_hua text views, a tv_more link and a pager. The
 * constructor hands them all to ViewInjector, their only assignment.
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

final class TagHeaderViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = R.id.iv_qq_num)
    ImageView iv_qq_num;

    /**
     * ll_biaoqian1 to ll_biaoqian4 pair by number with tv_biaoqian1 to tv_biaoqian4.
     */
    @ViewInject(id = R.id.ll_biaoqian1)
    LinearLayout ll_biaoqian1;

    @ViewInject(id = R.id.ll_biaoqian2)
    LinearLayout ll_biaoqian2;

    @ViewInject(id = R.id.ll_biaoqian3)
    LinearLayout ll_biaoqian3;

    @ViewInject(id = R.id.ll_biaoqian4)
    LinearLayout ll_biaoqian4;

    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;

    @ViewInject(id = R.id.tv_biaoqian1)
    TextView tv_biaoqian1;

    @ViewInject(id = R.id.tv_biaoqian2)
    TextView tv_biaoqian2;

    @ViewInject(id = R.id.tv_biaoqian3)
    TextView tv_biaoqian3;

    @ViewInject(id = R.id.tv_biaoqian4)
    TextView tv_biaoqian4;

    @ViewInject(id = R.id.tv_more)
    TextView tv_more;

    /**
     * Two tab labels here, where SeriesHeaderViewHolder binds three.
     */
    @ViewInject(id = R.id.tv_tab1)
    TextView tv_tab1;

    @ViewInject(id = R.id.tv_tab2)
    TextView tv_tab2;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.view_hua_lianzai)
    TextView view_hua_lianzai;

    @ViewInject(id = R.id.view_hua_over)
    TextView view_hua_over;

    /**
     * TabOneClickListener moves this pager to page 1 in step with the adapter's topTabIndex, which
     * MoreClickListener2 reads to choose the screen it opens.
     */
    @ViewInject(id = R.id.view_pager)
    WrapContentHeightViewPager view_pager;

    @ViewInject(id = R.id.view_tab1)
    LinearLayout view_tab1;

    TagHeaderViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
