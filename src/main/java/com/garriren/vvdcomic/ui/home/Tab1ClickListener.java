/*
 * Selects the first page by storing 0 as the adapter's currentTab and moving the header's pager
 * there; the change then fires BannerPageChangeListener.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class Tab1ClickListener implements View.OnClickListener {
    final CartoonAdapter owner;
    final TabHeaderHolder holder;

    Tab1ClickListener(CartoonAdapter cartoonAdapter, TabHeaderHolder tabHeaderHolder) {
        this.owner = cartoonAdapter;
        this.holder = tabHeaderHolder;
    }

    @Override
    public final void onClick(View v) {
        this.owner.currentTab = 0;
        this.holder.view_pager.setCurrentItem(this.owner.currentTab);
    }
}
