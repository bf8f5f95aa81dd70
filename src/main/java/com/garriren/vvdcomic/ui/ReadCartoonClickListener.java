/*
 * Starts reading the activity's current cartoon: it adds the cartoon to the rack table if no row
 * has its id yet, then opens CartoonReadActivity for a result with type, ids, chapter and name
 * extras plus the cartoon itself.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.json.GsonHolder;

/**
 * 阅读漫画点击事件监听器
 */
final class ReadCartoonClickListener
    implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  ReadCartoonClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  @Override
  public final void onClick(View view) {
    Log.d("main", "result.id11=" + this.owner.activity.cartoon.id + ",code==" + this.owner.activity.cartoonCode);
    //判断书架里面是否有该漫画
    RackBean bean = this.owner.activity.rackDao.findById(this.owner.activity.cartoon.id);
    if (bean == null) {
      // The row stores the cartoon as JSON and the current time in milliseconds as a string; an
      // existing row is left as it is.
      this.owner.activity.rackDao.insert(new RackBean(this.owner.activity.cartoon.id,
          GsonHolder.getGson().toJson(this.owner.activity.cartoon), System.currentTimeMillis() + ""));
    }
    CartoonInfoAndCatalogActivity activity = this.owner.activity;
    Class clazz = CartoonReadActivity.class;
    String id = this.owner.activity.cartoon.id;
    String currentArticleId = this.owner.activity.currentArticleId;
    // Both currentIndex and size carry chapterCount; e.g. 12 chapters sends "12" for each.
    String firstIndex = this.owner.activity.chapterCount + "";
    int lastIndex = this.owner.activity.chapterCount;
    ActivityNavigator.startActivityWithExtrasAndResult(activity, clazz,
        "type", "0",
        "cartoonId", id, "articleId", currentArticleId,
        "currentIndex", firstIndex,
        "size", lastIndex + "",
        "name", this.owner.activity.cartoon.name,
        "titleName", this.owner.activity.cartoon.articleName, "chenren_code",
        this.owner.activity.cartoonCode, this.owner.activity.cartoon);
  }
}
