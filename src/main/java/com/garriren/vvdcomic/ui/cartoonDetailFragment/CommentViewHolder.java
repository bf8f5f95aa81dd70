/*
 * Holds the avatar, name, time and content views of one comment row for CartoonDetailAdapter. The
 * constructor has ViewInjector resolve each annotated field from itemView by id, so all four are
 * ready when binding sets text, images and click listeners.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class CommentViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.iv_head)
    RoundImageView iv_head;

    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    @ViewInject(id = R.id.tv_time)
    TextView tv_time;

    @ViewInject(id = R.id.tv_content)
    TextView tv_content;

    CommentViewHolder(View itemView) {
        super(itemView);

        ViewInjector.injectViews(this, itemView);
    }
}
