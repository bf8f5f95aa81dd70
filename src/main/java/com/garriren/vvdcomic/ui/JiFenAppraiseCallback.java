/*
 * Completes the app-review task once the server call succeeds. It marks the task done, adds the
 * review coin to the stored total, saves the gold info as JSON, refreshes the label and the first
 * tab, and inserts a JiFenBean record with the time, amount and task label. A non-success status
 * shows a failure toast and changes nothing.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class JiFenAppraiseCallback implements ResultCallback {
	final JiFenActivity jiFenActivity;

	JiFenAppraiseCallback(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void onStatus(int code) {
		Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_operation_failed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onData(Object data) {
		SharedPrefs.put("haoping_do", true);
		// This flag is set before gold_info is saved, so from now on the review button shows the
		// task-finished toast.
		jiFenActivity.goldInfo.taskProgress.hasAppraised = true;
		int totalCoin = SharedPrefs.getInt2("total_jifen");
		// The stored total is the previously stored total plus appraiseAppCoin, for example 120 + 20 =
		// 140; goldInfo's own totalCoin is left as it is.
		SharedPrefs.put("total_jifen", totalCoin + jiFenActivity.goldInfo.taskConfig.appraiseAppCoin);
		SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(jiFenActivity.goldInfo));
		jiFenActivity.tv_get_good.setText(SharedPrefs.getInt2("total_jifen") + "");
		jiFenActivity.firstTabFragment.setGoldInfo(jiFenActivity.goldInfo);
		jiFenActivity.firstTabFragment.updateAppraiseTask();
		jiFenActivity.jifenDao.add(new JiFenBean(1, DateUtil.getCurrentDateTime(),
				jiFenActivity.goldInfo.taskConfig.appraiseAppCoin, jiFenActivity.getString(R.string.str_task_app_review)));
		Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_operation_success), Toast.LENGTH_SHORT).show();
	}
}
