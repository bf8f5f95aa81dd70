/*
 * Click handler that, when clicked, calls autoRefresh(200, 100) on the refreshLayout of the
 * ClassicsListActivity it was created with.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final ClassicsListActivity activity;

   BackClickListener(ClassicsListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.refreshLayout.autoRefresh(200, 100);
   }
}
