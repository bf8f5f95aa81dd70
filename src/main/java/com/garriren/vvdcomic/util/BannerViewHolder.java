package com.garriren.vvdcomic.util;

import android.view.View;

/**
 * Flips the selected state of a dialog's check view; the dialog reads it as "checked".
 */
final class BannerViewHolder implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
