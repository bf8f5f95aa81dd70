/*
 * Holds the footer cell of the followed-users grid; GuanZhuUsersAdapter sets the more_tv label
 * found here to its load-more text.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

final class GuanZhuFooterViewHolder extends RecyclerView.ViewHolder {
    TextView moreTv;

    public GuanZhuFooterViewHolder(View itemView) {
        super(itemView);
        moreTv = (TextView) itemView.findViewById(R.id.more_tv);
    }
}
