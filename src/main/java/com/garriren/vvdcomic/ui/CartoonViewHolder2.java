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
    @ViewInject(id = 2131689666)
    ImageView iv_cover;
    @ViewInject(id = 2131689669)
    TextView tv_author_name;
    @ViewInject(id = 2131689668)
    TextView tv_desc;
    @ViewInject(id = 2131689667)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = 2131689670)
    TextView tv_state;

    CartoonViewHolder2(View view) {
        ViewInjector.injectViews(this, view);
    }
}
