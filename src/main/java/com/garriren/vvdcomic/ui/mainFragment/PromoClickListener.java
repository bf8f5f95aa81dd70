/*
 * Handles clicks in the promo dialog: any click closes the dialog, and only a click on the
 * promoLink view then opens a fixed web page through ListUtil.openUrl in the fragment's activity.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ListUtil;
import com.garriren.vvdcomic.util.PromoDialog;

final class PromoClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    PromoClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PromoDialog.dismiss();
        if (v.getId() == R.id.promoLink) {
            ListUtil.openUrl(fragment.getActivity(), "https://www.reader.example/ch/part/index.html?campain=app");
        }
    }
}
