/*
 * Opens the cartoon info and catalog screen from the reader's popup menu. The popup is closed
 * first. If the activity already has cartoon info with an author, the screen opens at once;
 * otherwise the info is loaded through CartoonSeeder and one of two listeners opens the screen
 * once the data arrives.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.CartoonSeeder;

final class ReadMenuClickListener implements View.OnClickListener {

    final CartoonReadActivity activity;
    final PopupWindow         window;

    ReadMenuClickListener(CartoonReadActivity act, PopupWindow win) {
        activity = act;
        window = win;
    }

    @Override
    public final void onClick(View v) {
        window.dismiss();
        // Having no info and having info without an author both trigger a reload; only the
        // listener class differs.
        if (activity.cartoonInfo == null) {
            CartoonSeeder.loadCartoonInfo(activity, activity.cartoonId, activity.readMode, new CatalogOpenListener(this));
        } else if (TextUtils.isEmpty(activity.cartoonInfo.author)) {
            CartoonSeeder.loadCartoonInfo(activity, activity.cartoonId, activity.readMode, new CatalogOpenFallbackListener(this));
        } else {
            final Intent intent = new Intent(activity, CartoonInfoAndCatalogActivity.class);
            intent.putExtra("result", activity.cartoonInfo);
            intent.putExtra("chenren_code", activity.readMode);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in_slow2, R.anim.left_out3);
        }
    }
}
