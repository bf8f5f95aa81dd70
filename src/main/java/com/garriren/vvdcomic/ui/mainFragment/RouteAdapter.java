/*
 * Fills the route grid from the fragment's shared routes list, one text item per route. Each bind
 * marks the item selected when it matches the saved route. It also attaches a
 * RouteItemClickListener, which saves the tapped route and asks this adapter to rebind.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

final class RouteAdapter extends RecyclerView.Adapter {

    final UserCenterFragment fragment;

    RouteAdapter(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // routes can be replaced by RouteUtil.getRouteList(), so a null list gives an empty grid
        // instead of an exception.
        if (fragment.routes == null) {
            return 0;
        }
        return fragment.routes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RouteViewHolder vi = (RouteViewHolder) holder;
        vi.textView.setText(UiUtils.translateIfNeeded(fragment.getActivity(), fragment.routes.get(position).routeName));
        String domain = SharedPrefs.getString2("xianlu_domain");
        // With no saved xianlu_domain, the route flagged defaultRoute is highlighted. Otherwise
        // the route whose domain equals the saved value is highlighted; for example, if the saved
        // domain matches only the second of three routes, only that cell is selected.
        if (TextUtils.isEmpty(domain)) {
            vi.textView.setSelected(fragment.routes.get(position).defaultRoute);
        } else {
            vi.textView.setSelected(fragment.routes.get(position).domain.equals(domain));
        }

        vi.textView.setOnClickListener(new RouteItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new RouteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, null));
    }
}
