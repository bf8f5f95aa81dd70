/*
 * Holds the cover, name, latest-chapter, description, author and status views of one cartoon list
 * row, injected from their @ViewInject ids. UpdateListAdapter creates it once per inflated row and
 * stores it in the view's tag.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class UpdateItemHolder {
    @ViewInject(id = R.id.iv_cartoon_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_cartoon_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_cartoon_num)
    TextView tv_num;
    @ViewInject(id = R.id.tv_cartoon_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.tv_author_name)
    TextView tv_author_name;
    @ViewInject(id = R.id.tv_cartoon_status)
    TextView tv_state;

    UpdateItemHolder(View view) {
        ViewInjector.injectViews(this, view);
    }
}
