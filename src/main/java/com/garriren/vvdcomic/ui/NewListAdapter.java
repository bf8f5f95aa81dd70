/*
 * Rows of NewListActivity's list of new books: the rows of LatestListAdapter, read from
 * NewListActivity's records.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

import java.util.List;

final class NewListAdapter extends LatestListAdapter {

    private final NewListActivity owner;

    NewListAdapter(NewListActivity activity) {
        super(activity);
        owner = activity;
    }

    @Override
    List<LastUpdateCartoonListRecord.Result> records() {
        return owner.records;
    }
}
