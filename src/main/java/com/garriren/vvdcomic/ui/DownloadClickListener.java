package com.garriren.vvdcomic.ui;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  DownloadClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Delegates the download action to the activity.
   */
  @Override
  public final void onClick(View view) {
    CartoonInfoAndCatalogActivity.access$2500(this.owner.activity);
  }
}
