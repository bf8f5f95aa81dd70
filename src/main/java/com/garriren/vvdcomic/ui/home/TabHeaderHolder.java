/*
 * Holds the views of one header row for the home grid. The constructor fills every @ViewInject
 * field from itemView by its id through ViewInjector, so the fields are ready as soon as
 * construction ends. The fields are package-private, so code in this package reads them directly;
 * HomeFragment.selectTab, for one, switches the selected state and text size of the two tab labels
 * and their paired views.
 */
package com.garriren.vvdcomic.ui.home;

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

final class TabHeaderHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;


    @ViewInject(id = R.id.tv_more)
    TextView tv_more;

    @ViewInject(id = R.id.qq_group_iv)
    ImageView iv_qq_num;


    @ViewInject(id = R.id.view_pager)
    WrapContentHeightViewPager view_pager;

    /**
     * Paired with tv_tab1, and view_hua_over with tv_tab2; selectTab selects each one together
     * with its tab.
     */
    @ViewInject(id = R.id.view_hua_lianzai)
    TextView view_hua_lianzai;
    @ViewInject(id = R.id.view_hua_over)
    TextView view_hua_over;
    @ViewInject(id = R.id.tv_tab1)
    TextView tv_tab1;
    @ViewInject(id = R.id.tv_tab2)
    TextView tv_tab2;
    @ViewInject(id = R.id.view_tab1)
    LinearLayout view_tab1;
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;


    TabHeaderHolder(final View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
