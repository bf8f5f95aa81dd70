/*
 * Handles a tap on one grid cell, and what it does depends on the fragment's editMode. In edit
 * mode it toggles the cell's iv_state selection and keeps three fragment fields in step:
 * selectedCount, selectedIds and readPositions. It then posts the new count on the default
 * EventBus. Outside edit mode it saves the rack entry and opens the reader at the larger of the
 * saved totalCounts and a stored per-comic count.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

final class GridItemClickListener2 implements android.view.View.OnClickListener {
    final LocalRackGridAdapter adapter;
    final GridItemHolder holder;
    final int position;
    final ReadPositionBean readPosition;
    final RackBean rackBean;
    final LastUpdateCartoonListRecord.Result result;

    GridItemClickListener2(LocalRackGridAdapter localrackadapter, GridItemHolder viewholder1, int i, ReadPositionBean readpositionbean, RackBean rackbean,LastUpdateCartoonListRecord.Result result1) {
        this.adapter = localrackadapter;
        this.holder = viewholder1;
        this.position = i;
        this.readPosition = readpositionbean;
        this.rackBean = rackbean;
        this.result = result1;
    }

    @Override
    public void onClick(View view) {
        if (adapter.fragment.editMode) {
            if (holder.iv_state.isSelected()) {
                holder.iv_state.setSelected(false);
                adapter.fragment.selectedCount--;
                // Positions are kept as strings, so position 3 is stored as "3", and remove must
                // use that same string form to match.
                adapter.fragment.selectedIds.remove("" + position);
                adapter.fragment.readPositions.remove(readPosition);
                Log.e((new StringBuilder("main")).toString(), "clickremove.deleteItemList.size=" + adapter.fragment.selectedIds.size());
            } else {
            	
                holder.iv_state.setSelected(true);
                adapter.fragment.selectedCount++;
                adapter.fragment.selectedIds.add("" + position);
                adapter.fragment.readPositions.add(readPosition);
                Log.e((new StringBuilder("main")).toString(), "click.deleteItemList.size=" + adapter.fragment.selectedIds.size());
            }
            LocalRackActions localrackactions = adapter.fragment.rackHelper;
            int i = adapter.fragment.selectedCount;
            EventBus.getDefault().post(new RequestCodeHolder(adapter.fragment.selectedCount));
        } else {
            // Outside edit mode, a cell with no read position ignores the tap.
            if (readPosition != null) {
                adapter.fragment.rackDao.update(rackBean);
                	// totalCounts is a string parsed here, so a non-numeric value throws
                	// NumberFormatException. For example, with totalCounts "12" and a stored
                	// "local"+id value of 15, the reader opens at "15". If the stored value is 12
                	// or less, the saved totalCounts is used unchanged.
                	if (Integer.parseInt(readPosition.totalCounts) < SharedPrefs.getInt2("local" + result.id)) {
					LocalRackFragmentnew.openReader(adapter.fragment, result.id, result.name, SharedPrefs.getInt2("local" + result.id) + "", readPosition.chenRenCode,result);
				}else
                LocalRackFragmentnew.openReader(adapter.fragment, result.id, result.name, readPosition.totalCounts, readPosition.chenRenCode,result);
            }
        }
    }
}
