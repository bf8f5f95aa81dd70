/*
 * Holds the footer row's ll layout, whose height LocalRackListAdapter sets from the item count.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class PlaceholderViewHolder {

	@ViewInject(id = R.id.ll)
    LinearLayout ll;

	 PlaceholderViewHolder(View v) {
        ViewInjector.injectViews(this, v);
    }
}
