/*
 * Holds the list footer shown for view type 2: a container whose top margin MainListAdapter sets
 * by screen density, and a text view whose tap triggers the fragment's refresh. Its fields are
 * filled by ViewInject in the constructor.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class RefreshViewHolder extends RecyclerView.ViewHolder {

  @ViewInject(id = R.id.tv_fresh)
  TextView tv_fresh;
  @ViewInject(id = R.id.ll_holder)
  LinearLayout ll_holder;

  RefreshViewHolder(View itemView) {
    super(itemView);
    ViewInjector.injectViews(this, itemView);
  }
}
