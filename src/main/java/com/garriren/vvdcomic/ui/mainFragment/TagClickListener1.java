/*
 * Opens BiaoQianActivity for the type-6 header's first tag entry, passing tabTitles[0]
 * untranslated under the key "biaoqian", although the entry's label shows the translated text.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class TagClickListener1 implements View.OnClickListener {
    final MainAdapter adapter;

    TagClickListener1(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTwoStrings(adapter.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", adapter.fragment.tabTitles[0]);
    }
}
