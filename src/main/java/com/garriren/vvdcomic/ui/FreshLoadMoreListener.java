/*
 * Load-more callback that calls finishLoadMore() on the RefreshLayout it is given and loads nothing
 * itself; the stored activity is not read.
 */
package com.garriren.vvdcomic.ui;

import android.support.annotation.NonNull;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

final class FreshLoadMoreListener implements OnLoadMoreListener {
   final FreshActivity activity;

   FreshLoadMoreListener(FreshActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      refreshLayout.finishLoadMore();
   }
}
