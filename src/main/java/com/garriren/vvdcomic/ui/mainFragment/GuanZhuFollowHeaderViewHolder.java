/*
 * Holds the header cell of the followed-users grid; it declares no injected fields, and
 * GuanZhuUsersAdapter binds nothing to it.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garriren.vvdcomic.util.inject.ViewInjector;

final class GuanZhuFollowHeaderViewHolder extends RecyclerView.ViewHolder {

    public GuanZhuFollowHeaderViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }

}
