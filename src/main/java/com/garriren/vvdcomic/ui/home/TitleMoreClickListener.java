/*
 * Handles a tap on the header's title row according to the adapter's currentTab, routing like the
 * more link. Tab 0 opens UpdateListActivity with code 1. Any other tab opens BiaoQianActivity with
 * code 1 and the tab_title_2 string as both tag and heading.
 */
package com.garriren.vvdcomic.ui.home;

import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.ui.UpdateListActivity;

final class TitleMoreClickListener implements View.OnClickListener {
    final CartoonAdapter owner;

    TitleMoreClickListener(CartoonAdapter cartoonAdapter) {
        this.owner = cartoonAdapter;
    }

    @Override
    public final void onClick(View v) {
        // currentTab is read at click time, so a header bound earlier still follows later tab
        // changes.
        if (this.owner.currentTab == 0) {
            this.owner.owner.getString(R.string.md_theme_blue_noActionBar_TranslucentEnable);
            Intent intent = new Intent(this.owner.owner.getActivity(), UpdateListActivity.class);
            intent.putExtra("code", 1);
            this.owner.owner.getActivity().startActivity(intent);
        } else {
            // One string fills both the biaoqian and head extras.
            String title = this.owner.owner.getString(R.string.tab_title_2);
            Intent intent = new Intent(this.owner.owner.getActivity(), BiaoQianActivity.class);
            intent.putExtra("biaoqian", title);
            intent.putExtra("code", 1);
            intent.putExtra("head", title);
            this.owner.owner.getActivity().startActivity(intent);
        }
        // Runs after either start, so both branches share one transition.
        this.owner.owner.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
