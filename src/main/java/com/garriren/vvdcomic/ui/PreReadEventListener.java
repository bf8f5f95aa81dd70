/*
 * Routes a dialog's confirm to reloading the pre-read page and its cancel to leaving the reader.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.ActionCallback;

final class PreReadEventListener implements ActionCallback {
  final CartoonReadPreActivity activity;

  PreReadEventListener(CartoonReadPreActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.reloadPage();
  }

  @Override public void onCancel() {
    activity.exitReader();
  }
}
