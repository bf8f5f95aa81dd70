/*
 * Handles the cancel and retry buttons for BaseDownLoadActivity: cancel exits the process if
 * exitApp is set, else closes the dialog; retry restarts the download, then closes it.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.MessageDialogs;

final class BaseDownLoadClickListener
    implements View.OnClickListener {
  final BaseDownLoadActivity activity;

  BaseDownLoadClickListener(BaseDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        if (this.activity.exitApp) {
          // System.exit does not return, so showProgress below is skipped on this path.
          System.exit(0);
          break;
        }
        MessageDialogs.dismissDialog();
        break;
      case R.id.tv_retry:
        this.activity.startDownload();
        MessageDialogs.dismissDialog();
        break;
      default:
        break;
    }
    this.activity.showProgress();
  }
}
