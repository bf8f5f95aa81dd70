/*
 * Toggles select-all on the local shelf, using tv_quanxuan's selected state as the flag. Clearing
 * sets the count to zero, calls clearSelection and posts 0. Selecting calls selectAllReadItems,
 * counts every item and posts that count. Both paths update the label and rebind the grid so the
 * ticks follow.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

final class SelectAllClickListener implements View.OnClickListener {
    final LocalCartoonActivity activity;

    SelectAllClickListener(LocalCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.tv_quanxuan.isSelected()) {
            this.activity.tv_quanxuan.setSelected(false);
            this.activity.selectedCount = 0;
            LocalCartoonActivity.clearSelection(this.activity);
            EventBus.getDefault().post(new RequestCodeHolder(0));
        } else {
            LocalCartoonActivity.selectAllReadItems(this.activity, this.activity.items);

            this.activity.tv_quanxuan.setSelected(true);
            // The count is items.size(), so it includes every entry in items whatever its type.
            this.activity.selectedCount = this.activity.items.size();
            EventBus.getDefault().post(new RequestCodeHolder(this.activity.selectedCount));
        }
        this.activity.xuanxiang_ll.setVisibility(0);
        this.activity.tv_xuanxiang.setText(UiUtils.translateIfNeeded(this.activity, "已选择" + this.activity.selectedCount + "项"));
        this.activity.adapter.notifyDataSetChanged();
    }
}
