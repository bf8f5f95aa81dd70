/*
 * Holds the child views of one comic row in the list, bound by ViewInjector from the @ViewInject
 * ids. LocalRackListAdapter fills the cover and texts and attaches click handlers to xukan,
 * fl_view and tv_delete.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class RackItemHolder {

	@ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_delete)
    TextView tv_delete;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_read_position)
    TextView tv_read_position;
    @ViewInject(id = R.id.tv_update)
    TextView tv_update;
    @ViewInject(id = R.id.xukan)
    TextView xukan;

    @ViewInject(id = R.id.fl_view)
    LinearLayout fl_view;

    RackItemHolder(View v1) {
        ViewInjector.injectViews(this, v1);
    }
}
