/*
 * Holds the footer cell of the fans grid; its more_tv label is looked up once here, and
 * FenSiUsersAdapter sets it to the load-more text.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

final class FenSiFooterViewHolder extends RecyclerView.ViewHolder {
    TextView moreTv;

    public FenSiFooterViewHolder(View itemView) {
        super(itemView);
        moreTv = (TextView) itemView.findViewById(R.id.more_tv);
    }
}
