/*
 * Holds the message view of an empty-list row, injected from its @ViewInject id; CareAdapter sets
 * the no-data text on it.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class NoDataViewHolder {
    @ViewInject(id = R.id.tv_no_data)
    TextView tv_no_data;

    NoDataViewHolder(View view) {
        ViewInjector.injectViews(this, view);
    }
}
