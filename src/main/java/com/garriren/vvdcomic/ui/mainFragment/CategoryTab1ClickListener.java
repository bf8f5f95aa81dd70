/*
 * Handles a tap on the first tab of the type-6 header by storing 0 in topTabIndex and moving the
 * ViewPager to page 0, which fires CategoryPageChangeListener if the page changes.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class CategoryTab1ClickListener implements View.OnClickListener {
    final MainAdapter adapter;
    final TagHeaderViewHolder holder;

    CategoryTab1ClickListener(MainAdapter adapter, TagHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.topTabIndex = 0;
        holder.view_pager.setCurrentItem(adapter.topTabIndex);
    }
}
