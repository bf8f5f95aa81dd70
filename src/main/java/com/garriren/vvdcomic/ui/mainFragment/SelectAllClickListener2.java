/*
 * Toggles select-all on the collect fragment. A selected tv_quanxuan clears every choice and posts
 * zero; otherwise each item in items is selected and the list size is posted. In both cases the
 * options bar shows the new count and the adapter redraws.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

final class SelectAllClickListener2 implements View.OnClickListener {
    final CollectInfoFragmentNew fragment;

    SelectAllClickListener2(CollectInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.tv_quanxuan.isSelected()) {
            this.fragment.tv_quanxuan.setSelected(false);
            this.fragment.selectedCount = 0;
            this.fragment.clearSelection();
            EventBus.getDefault().post(new RequestCodeHolder(0));
        } else {
            this.fragment.selectAllItems(this.fragment.items);
            this.fragment.tv_quanxuan.setSelected(true);
            // The count is taken from items.size(), so with 25 items the bar reads 25, whatever
            // was chosen before.
            this.fragment.selectedCount = this.fragment.items.size();
            EventBus.getDefault().post(new RequestCodeHolder(this.fragment.selectedCount));
        }
        this.fragment.xuanxiang_ll.setVisibility(View.VISIBLE);
        this.fragment.tv_xuanxiang.setText(UiUtils.translateIfNeeded(this.fragment.getActivity(), "已选择" + this.fragment.selectedCount + "项"));
        this.fragment.adapter.notifyDataSetChanged();
    }
}
