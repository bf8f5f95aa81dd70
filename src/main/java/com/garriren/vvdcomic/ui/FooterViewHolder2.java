/*
 * Holds the footer row's text view, looked up once by id; UserDetailAdapter sets its
 * nothing-to-show message when binding.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

final class FooterViewHolder2 extends RecyclerView.ViewHolder {

    TextView footerText;

    public FooterViewHolder2(View itemView) {
        super(itemView);
        footerText = (TextView)itemView.findViewById(R.id.footerText);
    }
}
