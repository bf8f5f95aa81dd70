/*
 * Handles the reply to a sign-in request sent from TaskCenterFragment. A status reply only shows
 * an error toast. A data reply adds the fragment's signCoin to the total, stores it, increments
 * the sign count, saves today's date for the current user and persists the updated gold info as
 * JSON. It then adds a record through the DAO, locks the sign-in button and finally passes the new
 * total to the task listener, if one is set.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class SignInCallback implements ResultCallback {
    private final TaskCenterFragment fragment;
    private final View view;

    SignInCallback(TaskCenterFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onStatus(int code) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_qian), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onData(Object data) {
        int signCount = fragment.goldInfo.taskProgress.signCount;
        int totalCoin = fragment.goldInfo.taskProgress.totalCoin;
        // Example: a total of 100 and a signCoin of 10 store 110; the same sum goes into goldInfo
        // and into the listener call below.
        SharedPrefs.put("total_jifen", fragment.signCoin + totalCoin);
        Log.e("main", "jifen_count=" + SharedPrefs.getInt2("total_jifen"));
        signCount++;
        fragment.showSignCount(signCount);
        // Keyed by user id; TaskCenterFragment compares this date with today's to show the button
        // as already used.
        SharedPrefs.put("qian_current_day" + SharedPrefs.getString2("user_id"), DateUtil.getCurrentDate());
        //签过到之后,更新用户的金币个数
        fragment.goldInfo.taskProgress.signCount = signCount;
        fragment.goldInfo.taskProgress.totalCoin = fragment.signCoin + totalCoin;
        // Storing the JSON lets TaskCenterFragment rebuild goldInfo from the same key the next
        // time its view is created.
        SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(fragment.goldInfo));
        fragment.jifenDao.add(new JiFenBean(1, DateUtil.getCurrentDateTime(), fragment.signCoin, fragment.getString(R.string.qiandao_jifen)));
        fragment.btn_lingqu.setText(fragment.getString(R.string.yi_qiandao));
        // Unclickable and selected, matching the already-signed state that TaskCenterFragment sets
        // on load.
        fragment.btn_lingqu.setClickable(false);
        fragment.btn_lingqu.setSelected(true);

        if (fragment.listener != null) {
            fragment.listener.onTaskAction(view, fragment.signCoin + totalCoin);
        }
    }
}
