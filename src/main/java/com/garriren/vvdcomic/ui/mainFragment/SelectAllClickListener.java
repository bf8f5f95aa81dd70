/*
 * Toggles select-all for the collection fragment, using the selected state of tv_quanxuan as the
 * current mode. Each click updates checkedCount, posts a RequestCodeHolder with the new count on
 * the default EventBus and redraws the adapter.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.RequestCodeHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：全选按钮的onClick
 */
final class SelectAllClickListener implements View.OnClickListener {

    final CollectInfoFragment f;

    SelectAllClickListener(CollectInfoFragment fragment) {
        f = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (f.tv_quanxuan.isSelected()) {
            f.tv_quanxuan.setSelected(false);
            // The count is zeroed before posting, so listeners receive 0.
            f.checkedCount = 0;
            f.clearSelection();
            EventBus.getDefault().post(new RequestCodeHolder(0));
        } else {
            f.selectAllItems(f.displayItems);
            f.tv_quanxuan.setSelected(true);
            // The count equals the number of shown items; 12 shown items posts 12.
            f.checkedCount = f.displayItems.size();
            EventBus.getDefault().post(new RequestCodeHolder(f.checkedCount));
        }
        SelectionMode mode = f.watcher;
        int count = f.checkedCount;
        f.adapter.notifyDataSetChanged();
    }
}
