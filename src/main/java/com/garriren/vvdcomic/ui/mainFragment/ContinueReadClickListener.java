/*
 * Handles a tap on a list row's continue-read view, using the rack entry, parsed result and read
 * position that LocalRackListAdapter.getView captured for that row. It writes the rack entry back
 * through the fragment's rackDao, then opens the reader at the saved totalCounts and chenRenCode.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

final class ContinueReadClickListener implements android.view.View.OnClickListener {
    final LocalRackListAdapter adapter;
    final RackBean rackBean;
    final LastUpdateCartoonListRecord.Result result;
    final ReadPositionBean readPosition;

    ContinueReadClickListener(LocalRackListAdapter localrackadapter, RackBean rackbean, LastUpdateCartoonListRecord.Result result1, ReadPositionBean readpositionbean) {
        this.adapter = localrackadapter;
        this.rackBean = rackbean;
        this.result = result1;
        this.readPosition = readpositionbean;
    }

    @Override
    public void onClick(View view) {
    	adapter.fragment.rackDao.update(rackBean);
        // readPosition is dereferenced without a null check, so the adapter must supply a non-null
        // read position for every comic row.
        LocalRackFragment.openReader(adapter.fragment, result.id, result.name, readPosition.totalCounts, readPosition.chenRenCode, result);
    }
}
