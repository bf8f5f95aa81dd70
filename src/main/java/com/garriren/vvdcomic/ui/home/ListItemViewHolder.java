/*
 * RecyclerView holder for a list row whose annotated views ViewInjector resolves from itemView in
 * the constructor. It also keeps the HomeFragment passed in, in the field named adapter, so bind
 * code can reach the fragment through the holder.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ListItemViewHolder extends RecyclerView.ViewHolder {
    final HomeFragment adapter;
    @ViewInject(id = R.id.one_ll)
    LinearLayout one_ll;
    @ViewInject(id = R.id.item_iv)
    ImageView item_iv;
    @ViewInject(id = R.id.tv_status)
    TextView tv_status;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = R.id.item_title)
    TextView item_title;

    ListItemViewHolder(HomeFragment adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ViewInjector.injectViews(ListItemViewHolder.this, itemView);
    }

}
