/*
 * Applies the share reward once the share-info request returns data. It raises the share count and
 * the coin total on the given GoldInfoRecord in place. It then saves the total and the whole
 * record to SharedPrefs, adds a points entry through JiFenDao and shows a success toast.
 */
package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.model.record.GoldInfoRecord$TaskProgress;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class GoldRewardCallback implements ResultCallback {
    final GoldInfoRecord goldInfo;
    final Activity activity;

    GoldRewardCallback(GoldInfoRecord goldInfo, Activity activity) {
        this.goldInfo = goldInfo;
        this.activity = activity;
    }

    @Override
    public final void onData(Object data) {
        // The data argument is not read; only the record passed to the constructor changes.
        final GoldInfoRecord$TaskProgress taskProgress = goldInfo.taskProgress;
        taskProgress.shareTimes = taskProgress.shareTimes + 1;
        final GoldInfoRecord$TaskProgress taskProgress2 = goldInfo.taskProgress;
        taskProgress2.totalCoin = taskProgress2.totalCoin + this.goldInfo.taskConfig.shareCoin;
        // Written after both updates, so the stored total and the stored JSON carry the new
        // values. For example, totalCoin 50 with shareCoin 10 is saved as 60.
        SharedPrefs.put("total_jifen", Integer.valueOf(goldInfo.taskProgress.totalCoin));
        SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(goldInfo));
        new JiFenDao(activity).add(new JiFenBean(1, DateUtil.getCurrentDateTime(), goldInfo.taskConfig.shareCoin, activity.getString(R.string.task_share_desc)));
        Toast.makeText(activity, activity.getString(R.string.share_sucess), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStatus(int status) {
        Toast.makeText(activity, activity.getResources().getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
    }
}
