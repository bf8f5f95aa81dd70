/*
 * Opens the activity's last-update list when the section row's second header link is tapped. The
 * adapter is kept only to reach that activity.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class Title2ClickListener implements View.OnClickListener {
    /**
     * 适配器
     */
    final CartoonInfoAdapter adapter;

    /**
     * 构造方法
     * @param adapter 适配器
     */
    Title2ClickListener(final CartoonInfoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 点击事件
     * @param v v
     */
    @Override
    public final void onClick(final View v) {
        adapter.activity.openLastUpdateList();
    }
}
