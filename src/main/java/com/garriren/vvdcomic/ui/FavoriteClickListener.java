/*
 * Click handler that delegates to the owning adapter's activity, calling loadNewestList, with no
 * state beyond the adapter reference.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  FavoriteClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Reloads the newest row ("more" of its title).
   */
  @Override
  public final void onClick(View view) {
    this.owner.activity.loadNewestList();
  }
}
