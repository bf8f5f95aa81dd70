/*
 * Opens BiaoQianActivity for the type-6 header's third tag entry, passing tabTitles[2]
 * untranslated under the key "biaoqian", although the entry's label shows the translated text.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class TagClickListener3 implements View.OnClickListener {
    final MainAdapter adapter;

    TagClickListener3(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTwoStrings(adapter.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", adapter.fragment.tabTitles[2]);
    }
}
