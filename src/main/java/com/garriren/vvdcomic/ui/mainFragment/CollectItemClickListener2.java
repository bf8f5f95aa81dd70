/*
 * Handles a tap on one row of the subscribed list held by a CollectInfoAdapter. In the fragment's
 * edit mode it flips the row's selection, keeps checkedCount and selectedIndexes in step, and
 * posts the new count as a RequestCodeHolder. Otherwise it raises the stored chapter total to a
 * saved value and writes the row back through collectDao. It then requests a collect update and
 * flags the fragment for refresh. Last, it loads the catalog or opens the reader, depending on
 * whether a read position exists.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

final class CollectItemClickListener2 implements View.OnClickListener {
    final CollectListRecord.Result result;
    final ReadPositionBean readBean;
    final SubscribeItemHolder holder;
    final int position;
    final CollectInfoAdapter owner;

    CollectItemClickListener2(CollectInfoAdapter owner, SubscribeItemHolder holder, int position, CollectListRecord.Result result, ReadPositionBean readBean) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.result = result;
        this.readBean = readBean;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.editMode) {
            if (holder.iv_state.isSelected()) {
                holder.iv_state.setSelected(false);
                owner.fragment.checkedCount--;
                // Positions are kept as strings, so removal matches an equal string; checkedCount
                // drops even if the set did not hold this position.
                owner.fragment.selectedIndexes.remove("" + position);
            } else {
                holder.iv_state.setSelected(true);
                owner.fragment.checkedCount++;
                owner.fragment.selectedIndexes.add("" + position);
            }
            EventBus.getDefault().post(new RequestCodeHolder(owner.fragment.checkedCount));
        } else {
            // Totals rise only when positive and below the value saved under "shujia" plus the
            // cartoon id, so totals 12 with a saved 15 becomes 15, while totals 0 stays 0.
            if (result.totals > 0 && result.totals < SharedPrefs.getInt2("shujia" + result.cartoonId)) {
                result.totals = SharedPrefs.getInt2("shujia" + result.cartoonId);
            }
            owner.fragment.collectDao.update(result);
            this.owner.fragment.requestCollectUpdate(result.favoriteId);
            owner.fragment.needRefresh = true;
            // Copies the fields the next screen needs into a LastUpdateCartoonListRecord result,
            // because both requestCatalog and openReader take that type.
            LastUpdateCartoonListRecord.Result r = new LastUpdateCartoonListRecord.Result();
            r.imgUrl = result.imgUrl;
            r.author = result.author;
            r.longDesc = result.longDesc;
            r.id = result.cartoonId;
            r.updateTime = result.updateTime;
            r.name = result.name;
            r.articleName = result.articleName;
            r.lzStatus = result.lzStatus;
            r.label = result.label;
            if (null == readBean) {
                Log.d("main", "CollectInfo.null == cartoonReadBean");
                this.owner.fragment.requestCatalog(result.cartoonId, result.name, r, result.position);
            } else {
                Log.d("main", "CollectInfo.null != cartoonReadBean");
                this.owner.fragment.openReader(result.cartoonId, result.name, readBean.totalCounts, r, result.position);
            }
        }
    }
}
