/*
 * Caches the cover, name, description, chapter, author and status views of one comic row;
 * ViewInjector binds each annotated field from the row view, so the layout must define every id.
 * The author field is bound to the tv_author id.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonItemHolder {
	@ViewInject(id = R.id.iv_cover)
	ImageView iv_cover;

	@ViewInject(id = R.id.tv_name)
	TextView tv_name;

	@ViewInject(id = R.id.tv_desc)
	TextView tv_desc;

	@ViewInject(id = R.id.tv_num)
	TextView tv_num;

	@ViewInject(id = R.id.tv_author)
	TextView tv_author_name;

	@ViewInject(id = R.id.tv_state)
	TextView tv_state;

	CartoonItemHolder(View view) {
		ViewInjector.injectViews(this, view);
	}
}
