/*
 * Selects the second page by storing 1 as the adapter's currentTab and moving the header's pager
 * there; the change then fires BannerPageChangeListener.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class Tab2ClickListener implements View.OnClickListener {
    final CartoonAdapter owner;
    final TabHeaderHolder holder;

    Tab2ClickListener(CartoonAdapter cartoonAdapter, TabHeaderHolder tabHeaderHolder) {
        this.owner = cartoonAdapter;
        this.holder = tabHeaderHolder;
    }

    @Override
    public final void onClick(View v) {
        this.owner.currentTab = 1;
        this.holder.view_pager.setCurrentItem(this.owner.currentTab);
    }
}
