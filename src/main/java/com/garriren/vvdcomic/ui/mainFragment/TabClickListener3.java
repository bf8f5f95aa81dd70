/*
 * Selects the third page of the type-7 header by storing 2 in bottomTabIndex, so a rebind restores
 * it, and by moving the ViewPager there.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class TabClickListener3 implements View.OnClickListener {
    final MainAdapter adapter;
    final SeriesHeaderViewHolder holder;

    TabClickListener3(MainAdapter adapter, SeriesHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.bottomTabIndex = 2;
        holder.view_pager.setCurrentItem(adapter.bottomTabIndex);
    }
}
