/*
 * Handles a tap on one route cell, reaching the fragment's routes list and route label through the
 * adapter it was built with.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.XianLuEvent;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves the tapped route, updates the label and the grid, and posts XianLuEvent so other
 * screens can react.
 */
final class RouteItemClickListener implements View.OnClickListener {

    final RouteAdapter adapter;
    final int position;

    RouteItemClickListener(RouteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both prefs are written before notifyDataSetChanged because the rebind compares each
        // route with the saved xianlu_domain; in the other order the old route would stay
        // highlighted.
        SharedPrefs.put("xianlu_name", adapter.fragment.routes.get(position).routeName);
        SharedPrefs.put("xianlu_domain", adapter.fragment.routes.get(position).domain);
        adapter.fragment.tv_xianlu11.setText(SharedPrefs.getString2("xianlu_name"));
        adapter.fragment.tv_xianlu11.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new XianLuEvent());
    }
}
