/*
 * Holds ll_holder of the list's type-1 row, whose top margin LocalRackListAdapter sets from screen
 * density.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class SpacerViewHolder {

	@ViewInject(id = R.id.ll_holder)
    LinearLayout ll_holder;

	SpacerViewHolder(View v) {
        ViewInjector.injectViews(this, v);
    }
}
