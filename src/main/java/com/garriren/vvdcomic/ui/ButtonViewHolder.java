/*
 * Carries the refresh button that the shelf adapter connects to ShelfRefreshClickListener when
 * binding.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

final class ButtonViewHolder extends RecyclerView.ViewHolder {
    TextView refreshButton;

    protected ButtonViewHolder() {
        super(null);
    }
}
