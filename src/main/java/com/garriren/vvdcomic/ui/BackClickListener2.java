/*
 * Click handler that calls autoRefresh(200, 100) on the refreshLayout of its BiaoQianActivity
 * whenever it is clicked.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
   final BiaoQianActivity activity;

   BackClickListener2(BiaoQianActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.refreshLayout.autoRefresh(200, 100);
   }
}
