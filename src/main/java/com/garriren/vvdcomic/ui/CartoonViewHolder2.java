/*
 * Holds the cover, name, author, description, chapter and status views of one cartoon row, each
 * tagged with a @ViewInject id. The constructor hands itself and the row view to
 * ViewInjector.injectViews.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonViewHolder2 {
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_author_name)
    TextView tv_author_name;
    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = R.id.tv_state)
    TextView tv_state;

    CartoonViewHolder2(View view) {
        ViewInjector.injectViews(this, view);
    }
}
