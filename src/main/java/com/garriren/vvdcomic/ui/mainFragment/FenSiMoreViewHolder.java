/*
 * Holds the more cell of the fans grid; FenSiUsersAdapter attaches FenSiMoreClickListener to the
 * more_tv label found here.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

final class FenSiMoreViewHolder extends RecyclerView.ViewHolder {
    TextView moreTv;

    public FenSiMoreViewHolder(View itemView) {
        super(itemView);
        moreTv = (TextView) itemView.findViewById(R.id.more_tv);
    }
}
