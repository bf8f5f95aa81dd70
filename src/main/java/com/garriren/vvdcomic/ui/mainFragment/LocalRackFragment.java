/*
 * Pairs each rack entry with the read position stored under its cartoon id and skips entries that
 * have none. refreshRack rebuilds localItems in place and then notifies the adapter, so any change
 * to the rows should go through it. clearRecords empties both tables and reuses refreshRack, which
 * leaves only the empty notice. openReader starts the reader for one comic.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读记录: the comics of the local rack that have a read position, one row each (continue
 * reading, open the details, swipe to delete); type 1 is the empty notice, type 2 the filler
 * under the last row. Hosted by RecordActivity.
 */
public class LocalRackFragment extends BaseFragment2 {
    @ViewInject(id = R.id.lv_pull)
    private ListView listview;

    List<LocalItem> localItems = new ArrayList<>();
    RackDao rackDao;
    ReadPositionDao readPositionDao;
    LocalRackListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_rack_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAOs must exist before refreshRack, which queries both.
        rackDao = new RackDao(getActivity());
        readPositionDao = new ReadPositionDao(getActivity());
        adapter = new LocalRackListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshRack();
    }

    void refreshRack() {
        // Clearing first keeps repeated refreshes from doubling the rows.
        localItems.clear();
        for (RackBean rackBean : rackDao.queryAll()) {
            ReadPositionBean readPosition = readPositionDao.find(rackBean.cartoonId);
            // A rack entry with no read position is left out of the record list but stays in the
            // rack table.
            if (readPosition != null) {
                localItems.add(new LocalItem(0, new LocalRackBean(rackBean, readPosition)));
            }
        }
        // Exactly one trailing item is always added: type 1 when no row qualified (an empty rack,
        // or no read positions), type 2 otherwise. The list is therefore never empty.
        localItems.add(new LocalItem(localItems.isEmpty() ? 1 : 2, null));
        adapter.notifyDataSetChanged();
    }

    public void clearRecords() {
        rackDao.deleteAll();
        readPositionDao.deleteAll();
        refreshRack();
    }

    static void openReader(LocalRackFragment fragment, String cartoonId, String name, String size, int chenRenCode,
            LastUpdateCartoonListRecord.Result result) {
        // Extras go in as key/value pairs: type "1", with articleId, currentIndex and titleName
        // empty. size is passed as a string, and result is the last argument after the pairs.
        ActivityNavigator.startActivityWithExtrasAndResult(fragment.getActivity(), CartoonReadActivity.class, "type", "1",
                "cartoonId", cartoonId, "articleId", "", "currentIndex", "", "size", size, "name", name,
                "titleName", "", "chenren_code", chenRenCode, result);
    }
}
