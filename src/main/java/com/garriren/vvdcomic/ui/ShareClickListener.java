/*
 * Click handler whose only work is calling loadRecommendList on the activity that its
 * InfoAndCatalogAdapter holds.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  ShareClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Reloads the recommend row ("more" of its title).
   */
  @Override
  public final void onClick(View view) {
    this.owner.activity.loadRecommendList();
  }
}
