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
 * Section header with a banner, a title, three tabs, three text views and a pager whose height
 * wraps its content.
 */
final class SeriesHeaderViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = 2131689892)
    AutoRollLayout autoRollLayout;

    @ViewInject(id = 2131689893)
    ImageView iv_qq_num;

    @ViewInject(id = 2131689699)
    RelativeLayout rl_title;

    @ViewInject(id = 2131689735)
    TextView tv_more;

    @ViewInject(id = 2131689701)
    TextView tv_tab1;

    @ViewInject(id = 2131689703)
    TextView tv_tab2;

    @ViewInject(id = 2131689716)
    TextView tv_tab3;

    @ViewInject(id = 2131689631)
    TextView tv_title;

    @ViewInject(id = 2131689737)
    TextView view_hua_yue;

    @ViewInject(id = 2131689736)
    TextView view_hua_zhou;

    @ViewInject(id = 2131689738)
    TextView view_hua_zong;

    /**
     * This pager id differs from the one in TagHeaderViewHolder, so the two header layouts are not
     * interchangeable.
     */
    @ViewInject(id = 2131689739)
    WrapContentHeightViewPager view_pager;

    @ViewInject(id = 2131689700)
    LinearLayout view_tab1;

    /**
     * All fields share the injected ids; a layout missing an id leaves that field null.
     */
    SeriesHeaderViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
