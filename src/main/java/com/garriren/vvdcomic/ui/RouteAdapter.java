/*
 * Lists the activity's routes in a RecyclerView and marks the selected one with a check drawable.
 * The selected route is the domain stored in SharedPrefs under a key that depends on readMode, one
 * key when readMode is 1 and another otherwise. When nothing is stored, each route's defaultRoute
 * flag decides instead. Each row gets a RouteClickListener bound to its position.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

final class RouteAdapter extends RecyclerView.Adapter {

  final CartoonReadActivity activity;

  RouteAdapter(CartoonReadActivity activity) {
    this.activity = activity;
  }

  @Override public int getItemCount() {
    // A null routeList shows no rows instead of failing.
    if (activity.routeList == null) {
      return 0;
    } else {
      return activity.routeList.size();
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,
      @SuppressLint("RecyclerView") int position) {
    RouteViewHolder viewHolder = (RouteViewHolder)holder;
    viewHolder.textView.setText(
        UiUtils.translateIfNeeded(activity, activity.routeList.get(position).routeName));

    String cartoonReadRoute =
        SharedPrefs.getString2(
            (activity.readMode == 1 ? "xianlu_domain_18"
                : "xianlu_domain"));
    // With no saved choice, the route's own default flag decides the mark.
    if (TextUtils.isEmpty(cartoonReadRoute)) {
      viewHolder.textView.setSelected(activity.routeList.get(position).defaultRoute);
    } else {
      viewHolder.textView.setSelected(
          activity.routeList.get(position).domain.equals(cartoonReadRoute));
    }
    Drawable nav_up = activity.getResources().getDrawable(R.drawable.toast_ic_right);
    // setCompoundDrawables draws with the drawable's current bounds, so they must be set to its
    // size first.
    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    if (viewHolder.textView.isSelected()) {
      viewHolder.textView.setCompoundDrawables(null, null, nav_up, null);
    } else {
      viewHolder.textView.setCompoundDrawables(null, null, null, null);
    }
    // A new listener on every bind captures the position this view now shows.
    viewHolder.textView.setOnClickListener(new RouteClickListener(this, position));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RouteViewHolder viewHolder =
        new RouteViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.route_item, null));
    return viewHolder;
  }
}
