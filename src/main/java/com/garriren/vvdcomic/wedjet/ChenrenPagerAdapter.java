package com.garriren.vvdcomic.wedjet;

import android.support.v4.app.FragmentManager;

/**
 * Pages of a RankChenrenView: its fragments, in their order.
 */
final class ChenrenPagerAdapter extends RankPagerAdapter {

    ChenrenPagerAdapter(RankChenrenView view, FragmentManager fragmentManager) {
        super(fragmentManager, view.fragments);
    }
}
