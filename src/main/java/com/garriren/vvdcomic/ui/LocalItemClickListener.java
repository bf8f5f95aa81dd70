/*
 * Click handler for one shelf tile, built on each bind with that row's position, read record, rack
 * entry and parsed comic. In edit mode it toggles the tile's tick and keeps the activity's
 * selectedCount, selectedIndexes and selectedReadPositions in step. It then refreshes the
 * selection label and posts the new count on EventBus. Outside edit mode, a tile with a read
 * record writes back its rack entry and opens the reader.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

final class LocalItemClickListener implements View.OnClickListener {
    final LocalCartoonAdapter adapter;
    final CartoonViewHolder holder;
    final int position;
    final ReadPositionBean readBean;
    final RackBean rackBean;
    final LastUpdateCartoonListRecord.Result result;

    LocalItemClickListener(LocalCartoonAdapter adapter, CartoonViewHolder holder, int position, ReadPositionBean readBean, RackBean rackBean, LastUpdateCartoonListRecord.Result result) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.readBean = readBean;
        this.rackBean = rackBean;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.activity.editMode) {
            // The tick's current state decides the direction, and all three selection fields
            // change together. Removal matches the string index and the read record by equals.
            if (this.holder.iv_state.isSelected()) {
                this.holder.iv_state.setSelected(false);
                adapter.activity.selectedCount--;
                adapter.activity.selectedIndexes.remove("" + position);
                adapter.activity.selectedReadPositions.remove(this.readBean);
                Log.e("main", "clickremove.deleteItemList.size=" + adapter.activity.selectedIndexes.size());
            } else {
                this.holder.iv_state.setSelected(true);
                adapter.activity.selectedCount++;
                adapter.activity.selectedIndexes.add("" + position);
                adapter.activity.selectedReadPositions.add(this.readBean);
                Log.e("main", "click.deleteItemList.size=" + adapter.activity.selectedIndexes.size());
            }
            adapter.activity.xuanxiang_ll.setVisibility(0);
            adapter.activity.tv_xuanxiang.setText(UiUtils.translateIfNeeded(adapter.activity, "已选择" + adapter.activity.selectedCount + "项"));
            // Subscribers receive the new count, for example 3 after the third tick.
            EventBus.getDefault().post(new RequestCodeHolder(adapter.activity.selectedCount));
        } else if (this.readBean != null) {
            adapter.activity.rackDao.update(this.rackBean);
            // Use the stored chapter count when it is newer than the one read so far
            if (Integer.parseInt(this.readBean.totalCounts) < SharedPrefs.getInt2("local" + this.result.id)) {
                // Example: totalCounts "5" with 8 stored under "local"+id opens the reader with
                // "8". When the stored value is 8 and totalCounts is "8", the equal case falls
                // through to the call below with the record's "8".
                LocalCartoonActivity.openReader(adapter.activity, this.result.id, this.result.name, "" + SharedPrefs.getInt2("local" + this.result.id), this.readBean.chenRenCode, this.result);
                return;
            }
            LocalCartoonActivity.openReader(adapter.activity, this.result.id, this.result.name, this.readBean.totalCounts, this.readBean.chenRenCode, this.result);
        }
    }
}
