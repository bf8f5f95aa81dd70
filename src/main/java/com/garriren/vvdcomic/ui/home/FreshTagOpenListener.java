/*
 * Opens BiaoQianActivity for the fixed tag "s5" with code 1 and the tab_title_2 string as the
 * heading.
 */
package com.garriren.vvdcomic.ui.home;

import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;

final class FreshTagOpenListener implements View.OnClickListener {
    final HomeFragment fragment;

    FreshTagOpenListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), BiaoQianActivity.class);
        intent.putExtra("biaoqian", "s5");
        intent.putExtra("code", 1);
        intent.putExtra("head", this.fragment.getString(R.string.tab_title_2));
        this.fragment.getActivity().startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this transition.
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
