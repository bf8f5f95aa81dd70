/*
 * Holds one comic row's cover image, root layout and two text views. Each field is tagged with its
 * view id and handed to ViewInjector in the constructor, which is the fields' only assignment.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class CartoonViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;

    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;

    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    /**
     * The field name differs from its id: tv_num is bound to tv_update.
     */
    @ViewInject(id = R.id.tv_update)
    TextView tv_num;

    CartoonViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
