/*
 * Caches one cell's cover image, name and count text views and its root layout, looked up once by
 * ViewInjector from the @ViewInject ids, so LastUpdateGridAdapter finds them through the view tag
 * on each later bind.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class LastUpdateViewHolder {

    @ViewInject(id = R.id.iv_cover_item)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_cartoon_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num_name)
    TextView tv_num;
    @ViewInject(id = R.id.ll_root_item)
    LinearLayout ll_root;

    LastUpdateViewHolder(View view) {
        ViewInjector.injectViews(this, view);
    }
}
