/*
 * Holds the single tappable view of the comment entry row. The constructor has ViewInjector fill
 * tv_holder from itemView by its annotated id before the adapter binds it.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CommentEntryViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.tv_holder)
    TextView tv_holder;

    CommentEntryViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
