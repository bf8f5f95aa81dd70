/*
 * Handles a tap on one grid cell built by a CollectAdapter. In the fragment's inEditMode it
 * toggles the cell's selection, updates selectedCount and selectedIndexes, posts the count as a
 * RequestCodeHolder and shows the count in the options bar. Otherwise it merges the saved chapter
 * total and chapter name into the result and writes it through collectDao. It then calls
 * removeCollect and unfollowItem on the fragment and sets needsReload.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.text.TextUtils;
import android.view.View;

import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

final class GridItemClickListener implements View.OnClickListener {
    final CollectGridHolder holder;
    final int position;
    final CollectAdapter adapter;
    final CollectListRecord.Result result;

    GridItemClickListener(CollectAdapter adapter, CollectGridHolder holder, int position, CollectListRecord.Result result) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.fragment.inEditMode) {
            if (this.holder.iv_state.isSelected()) {
                this.holder.iv_state.setSelected(false);
                this.adapter.fragment.selectedCount--;
                this.adapter.fragment.selectedIndexes.remove("" + this.position);
            } else {
                this.holder.iv_state.setSelected(true);
                this.adapter.fragment.selectedCount++;
                this.adapter.fragment.selectedIndexes.add("" + this.position);
            }
            EventBus.getDefault().post(new RequestCodeHolder(this.adapter.fragment.selectedCount));
            this.adapter.fragment.xuanxiang_ll.setVisibility(View.VISIBLE);
            // The label is built from 已选择, the count and 项, then passed through
            // UiUtils.translateIfNeeded with the activity.
            this.adapter.fragment.tv_xuanxiang.setText(UiUtils.translateIfNeeded(this.adapter.fragment.getActivity(), "已选择" + this.adapter.fragment.selectedCount + "项"));
        } else {
            // Unlike the list listener, a totals of zero also qualifies here, so totals 0 with a
            // saved 8 becomes 8; a negative totals is left as it is.
            if (this.result.totals >= 0 && this.result.totals < SharedPrefs.getInt2("shujia" + this.result.cartoonId)) {
                this.result.totals = SharedPrefs.getInt2("shujia" + this.result.cartoonId);
            }
            // A null or empty saved name leaves articleName unchanged.
            if (!TextUtils.isEmpty(SharedPrefs.getString2("shujia_name" + this.result.cartoonId))) {
                this.result.articleName = SharedPrefs.getString2("shujia_name" + this.result.cartoonId);
            }
            this.adapter.fragment.collectDao.update(this.result);
            this.adapter.fragment.removeCollect(this.result.favoriteId);
            this.adapter.fragment.needsReload = true;
            this.adapter.fragment.unfollowItem(this.result.cartoonId, this.result.position);
        }
    }
}
