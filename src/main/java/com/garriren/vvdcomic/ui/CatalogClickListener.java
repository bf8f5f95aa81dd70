/*
 * Opens CatalogActivity for the activity's current cartoon, passing its id, code, name and the
 * cartoon object as extras with isfinish false, then applies the activity's transition.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.util.ActivityNavigator;

/**
 * 查看目录点击事件监听器
 */
final class CatalogClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  CatalogClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  @Override
  public final void onClick(View view) {
    // Logged under the tag "main" with the same text ReadCartoonClickListener logs.
    Log.d("main", "result.id11=" + this.owner.activity.cartoon.id + ",code==" + this.owner.activity.cartoonCode);
    Intent intent = new Intent(this.owner.activity, CatalogActivity.class);
    intent.putExtra("cartoonId", this.owner.activity.cartoon.id);
    intent.putExtra("chenren_code", this.owner.activity.cartoonCode);
    intent.putExtra("isfinish", false);
    intent.putExtra("name", this.owner.activity.cartoon.name);
    intent.putExtra("result", this.owner.activity.cartoon);
    this.owner.activity.startActivity(intent);
    // Follows startActivity so the transition override applies to the launch just made.
    ActivityNavigator.overrideTransitionOnly(owner.activity);
  }
}
