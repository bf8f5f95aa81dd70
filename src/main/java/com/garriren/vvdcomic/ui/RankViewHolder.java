/*
 * Caches the eight widgets of one rank row, so they are looked up once per inflated row and reused
 * when the row is recycled. The constructor passes itself and the row view to
 * ViewInjector.injectViews, alongside the @ViewInject id on each field.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class RankViewHolder {
	@ViewInject(id = R.id.iv_cover)
	ImageView iv_cover;
	@ViewInject(id = R.id.iv_rank)
	ImageView iv_rank;
	@ViewInject(id = R.id.tv_author_name)
	TextView tv_author_name;
	@ViewInject(id = R.id.tv_desc)
	TextView tv_desc;
	@ViewInject(id = R.id.tv_name)
	TextView tv_name;
	@ViewInject(id = R.id.tv_num)
	TextView tv_num;
	@ViewInject(id = R.id.tv_rank)
	TextView tv_rank;
	@ViewInject(id = R.id.tv_state)
	TextView tv_state;

	RankViewHolder(View view) {
		ViewInjector.injectViews(this, view);
	}
}
