/*
 * Holds the cover image and five text views of one cartoon detail layout, so an adapter can fill
 * them without repeated view lookups.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonDetailHolder {
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_state)
    TextView tv_state;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.tv_author_name)
    TextView tv_author_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;

    CartoonDetailHolder(View view) {
        // The fields stay null until this call fills them from the given view's hierarchy by their
        // annotated ids.
        ViewInjector.injectViews(this, view);
    }
}
