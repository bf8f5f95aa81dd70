package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Holds both the image and no-image row layouts; the adapter shows one and fills both, and tv_name
 * shares its id with the user cell.
 */
final class ChapterViewHolder extends RecyclerView.ViewHolder
{

    @ViewInject(id = 2131689752)
    LinearLayout img_ll;
    @ViewInject(id = 2131689666)
    ImageView iv_cover;
    @ViewInject(id = 2131689751)
    LinearLayout noimg_ll;
    @ViewInject(id = 2131689692)
    TextView tv_catalog;
    @ViewInject(id = 2131689753)
    TextView tv_catalog1;
    @ViewInject(id = 2131689667)
    TextView tv_name;
    @ViewInject(id = 2131689754)
    TextView tv_name1;
    /**
     * Same view_line id as CatalogItemViewHolder, so both row layouts keep their divider under one
     * id.
     */
    @ViewInject(id = 2131689748)
    View view_line;

    ChapterViewHolder(View view)
    {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
