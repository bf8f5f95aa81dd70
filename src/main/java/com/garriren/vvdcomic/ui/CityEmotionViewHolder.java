/*
 * Caches the cover, author, description, name, number and state views of one item_comic_b row,
 * filled by ViewInjector from their @ViewInject ids, for CityEmotionListAdapter to reuse when a
 * row is recycled.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CityEmotionViewHolder {
   @ViewInject(id = R.id.iv_cover)
   ImageView iv_cover;

   @ViewInject(id = R.id.tv_author_name)
   TextView  tv_author_name;

   @ViewInject(id = R.id.tv_desc)
   TextView  tv_desc;

   @ViewInject(id = R.id.tv_name)
   TextView  tv_name;

   @ViewInject(id = R.id.tv_num)
   TextView  tv_num;

   @ViewInject(id = R.id.tv_state)
   TextView  tv_state;

   CityEmotionViewHolder(View view) {
      ViewInjector.injectViews(this, view);
   }
}
