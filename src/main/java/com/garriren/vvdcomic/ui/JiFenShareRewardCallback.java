/*
 * Credits a successful friend share once the server accepts it. shareTimes rises by one and
 * totalCoin gains shareCoin in both the gold info and the total_jifen preference. The gold info is
 * then saved, a JiFenBean record is inserted, and the label and first tab are refreshed. A failure
 * status only shows a toast.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class JiFenShareRewardCallback implements ResultCallback {
	final JiFenActivity jiFenActivity;

	JiFenShareRewardCallback(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void onStatus(int code) {
		Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_operation_failed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onData(Object data) {
		// JiFenItemClickListener compares shareTimes with shareTimeslimit, so this increment is
		// what eventually closes the task.
		++jiFenActivity.goldInfo.taskProgress.shareTimes;
		int totalCoin = SharedPrefs.getInt2("total_jifen");
		// Both stores get the same sum; for example, totalCoin 100 and shareCoin 10 give 110.
		SharedPrefs.put("total_jifen", totalCoin + jiFenActivity.goldInfo.taskConfig.shareCoin);
		jiFenActivity.goldInfo.taskProgress.totalCoin = jiFenActivity.goldInfo.taskConfig.shareCoin + totalCoin;
		SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(jiFenActivity.goldInfo));
		jiFenActivity.tv_get_good.setText(SharedPrefs.getInt2("total_jifen") + "");
		jiFenActivity.jifenDao.add(new JiFenBean(1, DateUtil.getCurrentDateTime(), jiFenActivity.goldInfo.taskConfig.shareCoin, jiFenActivity.getString(R.string.str_task_share_friend)));
		jiFenActivity.firstTabFragment.setGoldInfo(jiFenActivity.goldInfo);
		jiFenActivity.firstTabFragment.updateShareTask();
		Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_operation_success), Toast.LENGTH_SHORT).show();
	}
}
