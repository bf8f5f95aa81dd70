/*
 * Rewards a finished video watch. On data it records the time under its own key, increments
 * watchVideoTimes, adds watchVideoCoin to the total_jifen preference and to totalCoin, saves
 * goldInfo as JSON, refreshes the label and the first tab, stores a JiFenBean entry and shows a
 * toast. Both paths reset adsInitialized to false; on status this happens before the error toast.
 */
package com.garriren.vvdcomic.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class WatchVideoCoinListener implements ResultCallback {
    final JiFenActivity activity;

    WatchVideoCoinListener(JiFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int result) {
        this.activity.adsInitialized = false;
        Toast.makeText(this.activity, this.activity.getString(R.string.watch_ad_error), 0).show();
    }

    @Override
    public final void onData(Object result) {
        SharedPrefs.put("current_times_video", System.currentTimeMillis());
        JiFenActivity jiFenActivity = this.activity;
        jiFenActivity.goldInfo.taskProgress.watchVideoTimes++;
        // The total comes from the stored preference. Example: 100 stored and a watchVideoCoin of
        // 30 give 130 in the preference, in totalCoin and on the label.
        int total_coin = SharedPrefs.getInt2("total_jifen");
        SharedPrefs.put("total_jifen", total_coin + this.activity.goldInfo.taskConfig.watchVideoCoin);
        jiFenActivity = this.activity;
        jiFenActivity.goldInfo.taskProgress.totalCoin = total_coin + this.activity.goldInfo.taskConfig.watchVideoCoin;
        // The JSON is written after watchVideoTimes and totalCoin change, so the saved goldInfo
        // matches what the screen shows.
        SharedPrefs.put("gold_info", GsonHolder.get().toJson(this.activity.goldInfo));
        this.activity.tv_get_good.setText(TextUtils.concat(new CharSequence[]{total_coin + this.activity.goldInfo.taskConfig.watchVideoCoin + ""}));
        this.activity.firstTabFragment.setGoldInfo(this.activity.goldInfo);
        this.activity.firstTabFragment.updateWatchVideoTask();
        JiFenBean jiFenBean = new JiFenBean(1, DateUtil.getCurrentDateTime(), this.activity.goldInfo.taskConfig.watchVideoCoin, this.activity.getString(R.string.jifen_name_video));
        this.activity.jifenDao.add(jiFenBean);
        Toast.makeText(this.activity, this.activity.getString(R.string.take_jifen_good), 0).show();
        // adsInitialized is reset only after the reward has been stored and shown.
        this.activity.adsInitialized = false;
    }
}
