/*
 * Click handler that only asks the activity behind its InfoAndCatalogAdapter to run
 * loadLastUpdateList; it holds no other state.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  DownloadClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Reloads the last-update row ("more" of its title).
   */
  @Override
  public final void onClick(View view) {
    this.owner.activity.loadLastUpdateList();
  }
}
