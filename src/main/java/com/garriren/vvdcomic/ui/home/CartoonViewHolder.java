/*
 * Holds the views of one RecyclerView item. ViewInjector fills the four annotated fields from the
 * item view when the holder is built.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class CartoonViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;

    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;

    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    @ViewInject(id = R.id.tv_num)
    TextView tv_num;

    CartoonViewHolder(View itemView) {
        super(itemView);
        // Injection runs right after super(itemView), so the fields are set before any adapter
        // binds this holder.
        ViewInjector.injectViews(this, itemView);
    }
}
