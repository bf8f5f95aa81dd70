/*
 * Wraps the inflated header row of the shelf grid; it declares no annotated fields for
 * ViewInjector to fill.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ShelfHeaderHolder extends RecyclerView.ViewHolder {
    public ShelfHeaderHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
