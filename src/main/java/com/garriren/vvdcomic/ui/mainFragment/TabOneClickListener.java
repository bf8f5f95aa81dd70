/*
 * Click handler that sets the adapter's topTabIndex to 1 and moves the header holder's pager to
 * that page, so the stored index and the visible page match.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class TabOneClickListener implements View.OnClickListener {
    final MainAdapter fragment;
    final TagHeaderViewHolder holder;

    TabOneClickListener(MainAdapter mainAdapter, TagHeaderViewHolder holder) {
        this.fragment = mainAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.topTabIndex = 1;
        this.holder.view_pager.setCurrentItem(this.fragment.topTabIndex);
    }
}
