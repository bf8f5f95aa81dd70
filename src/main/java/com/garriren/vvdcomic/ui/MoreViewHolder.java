/*
 * Holds the text view of the "more" row; UserDetailAdapter attaches a MoreClickListener to it on
 * each bind.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

final class MoreViewHolder extends RecyclerView.ViewHolder {

        TextView moreText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView)itemView.findViewById(R.id.footerText);
        }
    }
