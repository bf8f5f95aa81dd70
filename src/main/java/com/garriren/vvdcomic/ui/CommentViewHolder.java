/*
 * Caches the round avatar, content, name and time views of one item_comment row, filled by
 * ViewInjector from their @ViewInject ids for CommentListAdapter.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class CommentViewHolder {
   @ViewInject(id = R.id.iv_head)
   RoundImageView iv_head;

   @ViewInject(id = R.id.tv_content)
   TextView       tv_content;

   @ViewInject(id = R.id.tv_name)
   TextView       tv_name;

   @ViewInject(id = R.id.tv_time)
   TextView       tv_time;

   CommentViewHolder(View view) {
      ViewInjector.injectViews(this, view);
   }
}
