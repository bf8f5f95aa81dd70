/*
 * Saves the clicked route's domain under the readMode-dependent key, then refreshes both the route
 * list and the picture adapter, so the check mark moves and the picture rows are bound again.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.util.SharedPrefs;

final class RouteClickListener implements View.OnClickListener {

  final RouteAdapter adapter;
  final int position;

  RouteClickListener(RouteAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    SharedPrefs.put(
        (adapter.activity.readMode == 1 ? "xianlu_domain_18"
            : "xianlu_domain"),
        adapter.activity.routeList.get(position).domain);
    adapter.notifyDataSetChanged();
    adapter.activity.picAdapter.notifyDataSetChanged();
  }
}
