package com.garriren.vvdcomic.wedjet;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Marks the tab of the shown page of a RankView as selected.
 */
class RankPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final TextView[] tabs;

    RankPageListener(RankView view) {
        this(view.tabOne, view.tabTwo, view.tabThree);
    }

    RankPageListener(TextView... tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
