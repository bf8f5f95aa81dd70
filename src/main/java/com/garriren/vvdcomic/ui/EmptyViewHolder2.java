/*
 * A view holder type that the shelf adapter tests for when binding.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;

final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    protected EmptyViewHolder2() {
        super(null);
    }
}
