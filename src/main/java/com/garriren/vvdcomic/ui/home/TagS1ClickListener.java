/*
 * Opens BiaoQianActivity for the fixed tag "s1" with code 1 and the tab_title_normal string as the
 * heading. These are the same extras FreshTagOpenListener sends for "s5", and the same activity_in
 * and activity_out transition follows.
 */
package com.garriren.vvdcomic.ui.home;

import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;

final class TagS1ClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TagS1ClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), BiaoQianActivity.class);
        intent.putExtra("biaoqian", "s1");
        intent.putExtra("code", 1);
        intent.putExtra("head", this.fragment.getString(R.string.tab_title_normal));
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
