/*
 * Rewards a finished ad watch. On data it records the time, increments watchAdTimes, adds
 * watchAdCoin to the total_jifen preference and to totalCoin, saves goldInfo as JSON, refreshes
 * the label and the first tab, stores a JiFenBean entry and shows a toast. On status it only shows
 * the watch_ad_error toast.
 */
package com.garriren.vvdcomic.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class WatchAdCoinListener implements ResultCallback {
    final JiFenActivity activity;

    WatchAdCoinListener(JiFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int result) {
        Toast.makeText(this.activity, this.activity.getString(R.string.watch_ad_error), 0).show();
    }

    @Override
    public final void onData(Object result) {
        SharedPrefs.put("current_times", System.currentTimeMillis());
        JiFenActivity jiFenActivity = this.activity;
        jiFenActivity.goldInfo.taskProgress.watchAdTimes++;
        Log.d("test", "onAdClosed");
        // The new total is built from the stored preference rather than goldInfo's totalCoin.
        // Example: 100 stored and a watchAdCoin of 20 give 120 in the preference, in totalCoin and
        // on the label.
        int total_coin = SharedPrefs.getInt2("total_jifen");
        SharedPrefs.put("total_jifen", total_coin + this.activity.goldInfo.taskConfig.watchAdCoin);
        jiFenActivity = this.activity;
        jiFenActivity.goldInfo.taskProgress.totalCoin = total_coin + this.activity.goldInfo.taskConfig.watchAdCoin;
        // goldInfo is serialized after the counters change, so the saved copy holds the new watch
        // count and total.
        SharedPrefs.put("gold_info", GsonHolder.get().toJson(this.activity.goldInfo));
        this.activity.tv_get_good.setText(TextUtils.concat(new CharSequence[]{total_coin + this.activity.goldInfo.taskConfig.watchAdCoin + ""}));
        this.activity.firstTabFragment.setGoldInfo(this.activity.goldInfo);
        this.activity.firstTabFragment.updateWatchAdTask();
        // The entry stores type 1, the current date-time, the reward amount and the ad label.
        JiFenBean jiFenBean = new JiFenBean(1, DateUtil.getCurrentDateTime(), this.activity.goldInfo.taskConfig.watchAdCoin, this.activity.getString(R.string.jifen_name_ad));
        this.activity.jifenDao.add(jiFenBean);
        Toast.makeText(this.activity, this.activity.getString(R.string.take_jifen_good), 0).show();
    }
}
