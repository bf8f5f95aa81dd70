/*
 * Holds the views of one grid cell in the collect list. The constructor has ViewInjector fill each
 * @ViewInject field from the given cell view by its resource id, so listeners such as
 * GridItemClickListener can read the fields later.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CollectGridHolder {
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.iv_cover_add)
    ImageView iv_cover_add;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_update)
    TextView tv_update;
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The selected flag of this view marks the cell as chosen while the fragment is in edit mode.
     */
    @ViewInject(id = R.id.iv_state)
    ImageView iv_state;
    @ViewInject(id = R.id.tv_count)
    TextView tv_count;
    @ViewInject(id = R.id.fl_root)
    FrameLayout fl_root;

    CollectGridHolder(View grid_view) {
        ViewInjector.injectViews(this, grid_view);
    }
}
