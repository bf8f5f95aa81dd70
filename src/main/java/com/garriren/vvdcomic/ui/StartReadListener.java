/*
 * Handles a tap on the detail row's catalog area. It first adds the static cartoonInfo to the rack
 * store if it is not already there, then starts CartoonReadActivity for a result with the reading
 * extras.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class StartReadListener implements View.OnClickListener {
    /**
     * 适配器
     */
    final CartoonInfoAdapter adapter;

    /**
     * 构造方法
     * @param adapter 适配器
     */
    StartReadListener(final CartoonInfoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 点击事件
     * @param v v
     */
    @Override
    public final void onClick(final View v) {
        // Inserts only when findById returns null for this id. The stored record is the whole
        // cartoonInfo as JSON, with the current time in milliseconds as text.
        if (adapter.activity.rackDao
                .findById(CartoonInfoActivity.cartoonInfo.id) == null) {
            adapter.activity.rackDao
                    .insert(new RackBean(CartoonInfoActivity.cartoonInfo.id,
                            GsonHolder
                                    .getGson().toJson(CartoonInfoActivity.cartoonInfo),
                            System.currentTimeMillis() + ""));
        }
        // Extras go as key/value pairs: type "0", cartoon and article ids, the chapter count as
        // both currentIndex and size, the names and chenren_code, with cartoonInfo passed last.
        ActivityNavigator.startActivityWithExtrasAndResult(
                adapter.activity, CartoonReadActivity.class,
                "type", "0",
                "cartoonId", CartoonInfoActivity.cartoonInfo.id, "articleId",
                adapter.activity.articleId, "currentIndex",
                adapter.activity.chapterCount + "", "size",
                adapter.activity.chapterCount + "", "name",
                CartoonInfoActivity.cartoonInfo.name, "titleName",
                CartoonInfoActivity.cartoonInfo.articleName, "chenren_code",
                adapter.activity.chenrenCode, CartoonInfoActivity.cartoonInfo);
    }
}
