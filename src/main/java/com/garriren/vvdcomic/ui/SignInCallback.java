/*
 * Applies a successful sign-in locally without reading the response object. It loads the cached
 * gold_info record and adds the reward for the next sign-in day to the coin total. It then saves
 * the record back, writes per-user flags keyed by user_id, and logs a points entry through
 * JiFenDao. A failed request only shows R.string.lingqu_fail as a short toast.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

import java.util.Map;

final class SignInCallback implements ResultCallback {
    final MainClickListener holder;

    SignInCallback(MainClickListener mainclicklistener) {
        holder = mainclicklistener;
    }

    @Override
    public final void onData(Object obj) {
        // gold_info must already hold a GoldInfoRecord as JSON, with taskProgress and taskConfig
        // present.
        GoldInfoRecord record = new Gson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
        int j = record.taskProgress.signCount;
        Map<Integer, Integer> signConfig = record.taskConfig.signConfig;
        // The reward is the config value for day signCount + 1 and is unboxed, so that key must
        // exist. For example, signCount 2, entry {3: 20} and totalCoin 100 give i = 20 and i1 =
        // 120, and signCount becomes 3.
        int i = signConfig.get(j + 1).intValue();
        int i1 = record.taskProgress.totalCoin + i;
        SharedPrefs.put("total_jifen", Integer.valueOf(i1));
        Log.e("main", (new StringBuilder("jifen_count=")).append(SharedPrefs.getInt2("total_jifen")).toString());
        Toast.makeText(holder.activity,
                String.format(holder.activity.getResources().getString(R.string.hasget_jifen), new Object[] { String.valueOf(i) }),
                0).show();
        record.taskProgress.signCount = j + 1;
        record.taskProgress.totalCoin = i1;
        SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(record));
        // The isshow_fuli flag for this user is set only when the dialog's checkbox was checked.
        if (holder.panel.isChecked()) {
            SharedPrefs.put(
                    (new StringBuilder("isshow_fuli")).append(SharedPrefs.getString2("user_id")).toString(),
                    Boolean.valueOf(true));
        }
        // Stores today's date under qian_current_day plus user_id, so each user keeps a separate
        // sign-in date.
        SharedPrefs.put(
                (new StringBuilder("qian_current_day")).append(SharedPrefs.getString2("user_id")).toString(),
                DateUtil.getCurrentDate());
        (new JiFenDao(holder.activity)).add(new JiFenBean(1, DateUtil.getCurrentDateTime(), i, holder.activity
                .getString(R.string.jifen_qiandao)));
    }

    @Override
    public final void onStatus(int i) {
        Toast.makeText(holder.activity, holder.activity.getString(R.string.lingqu_fail), 0).show();
    }
}
