/*
 * Caches the cover, root layout, name and number views of one item_comic_a cell, filled by
 * ViewInjector from their @ViewInject ids, so ChenRenListAdapter looks them up once per inflated
 * view.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ChenRenListViewHolder {
   @ViewInject(id = R.id.iv_cover)
   ImageView    iv_cover;

   @ViewInject(id = R.id.ll_root)
   LinearLayout ll_root;

   @ViewInject(id = R.id.tv_name)
   TextView     tv_name;

   @ViewInject(id = R.id.tv_num)
   TextView     tv_num;

   ChenRenListViewHolder(View view) {
      ViewInjector.injectViews(this, view);
   }
}
