/*
 * Holds the views of one chapter row: img_ll with the cover, noimg_ll as the text-only
 * alternative, the title and price text views, and a divider. CatalogChapterAdapter fills both the
 * plain and the "1" text views on every bind. ViewInjector fills each annotated field from the row
 * view.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ChapterViewHolder extends RecyclerView.ViewHolder
{

    @ViewInject(id = R.id.img_ll)
    LinearLayout img_ll;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.noimg_ll)
    LinearLayout noimg_ll;
    @ViewInject(id = R.id.tv_catalog)
    TextView tv_catalog;
    @ViewInject(id = R.id.tv_catalog1)
    TextView tv_catalog1;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_name1)
    TextView tv_name1;
    @ViewInject(id = R.id.view_line)
    View view_line;

    ChapterViewHolder(View view)
    {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
