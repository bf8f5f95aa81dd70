/*
 * Handles the two buttons of the chapter purchase dialog in the reader: cancel closes it and goes
 * back, confirm closes it, remembers the checkbox choice and buys the chapter at the stored
 * position.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.util.MessageDialog;
import com.garriren.vvdcomic.util.SharedPrefs;

final class BuyClickListener implements View.OnClickListener {

    final CartoonReadActivity activity;
    final CartoonPicItem      item;
    final int                 position;

    BuyClickListener(CartoonReadActivity act, CartoonPicItem i, int pos) {
        activity = act;
        item = i;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            MessageDialog.dismiss();
            activity.onBackPressedAction();
        }else if (v.getId() == R.id.confirm_button) {
            MessageDialog.dismiss();
            // A checked box stores "jifen_pay" as true; an unchecked one leaves any earlier stored
            // value in place.
            if (MessageDialog.isChecked()) {
                SharedPrefs.put("jifen_pay", true);
            }
            activity.purchaseChapter(item, position);
        }
    }
}
