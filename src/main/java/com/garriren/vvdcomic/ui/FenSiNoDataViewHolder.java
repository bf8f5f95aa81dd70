/*
 * Caches the message view of an item_no_data row, filled by ViewInjector, for FenSiUsersAdapter's
 * empty entry.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class FenSiNoDataViewHolder {
   @ViewInject(id = R.id.tv_no_data)
   TextView tv_no_data;

   public FenSiNoDataViewHolder(View view) {
      ViewInjector.injectViews(this, view);
   }
}
