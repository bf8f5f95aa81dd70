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
import com.garriren.vvdcomic.wedjet.WrapContentHeightViewPager;

/**
 * Tag section header: a banner, four tag entries (a layout plus text each), two tabs with text
 * views, a "more" link and a wrap-height pager.
 */
final class TagHeaderViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = 2131689892)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = 2131689893)
    ImageView iv_qq_num;

    /**
     * Each ll_biaoqianN has a matching tv_biaoqianN; the ids come in pairs, layout then text.
     */
    @ViewInject(id = 2131689646)
    LinearLayout ll_biaoqian1;

    @ViewInject(id = 2131689648)
    LinearLayout ll_biaoqian2;

    @ViewInject(id = 2131689650)
    LinearLayout ll_biaoqian3;

    @ViewInject(id = 2131689652)
    LinearLayout ll_biaoqian4;

    @ViewInject(id = 2131689699)
    RelativeLayout rl_title;

    @ViewInject(id = 2131689647)
    TextView tv_biaoqian1;

    @ViewInject(id = 2131689649)
    TextView tv_biaoqian2;

    @ViewInject(id = 2131689651)
    TextView tv_biaoqian3;

    @ViewInject(id = 2131689653)
    TextView tv_biaoqian4;

    @ViewInject(id = 2131689735)
    TextView tv_more;

    @ViewInject(id = 2131689701)
    TextView tv_tab1;

    @ViewInject(id = 2131689703)
    TextView tv_tab2;

    @ViewInject(id = 2131689631)
    TextView tv_title;

    @ViewInject(id = 2131689702)
    TextView view_hua_lianzai;

    @ViewInject(id = 2131689704)
    TextView view_hua_over;

    /**
     * TabOneClickListener moves this pager to page 1.
     */
    @ViewInject(id = 2131689698)
    WrapContentHeightViewPager view_pager;

    @ViewInject(id = 2131689700)
    LinearLayout view_tab1;

    /**
     * Binds every annotated field; the inflated layout must provide each id.
     */
    TagHeaderViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
