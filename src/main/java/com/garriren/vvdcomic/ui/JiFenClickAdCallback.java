/*
 * Credits a click on the interstitial ad once the server accepts it. clickAdTimes rises by one,
 * the gold info is saved and clickAdCoin is added to the total_jifen preference. A JiFenBean
 * record and a success toast follow. A failure status does nothing.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class JiFenClickAdCallback implements ResultCallback {
	final JiFenActivity jiFenActivity;

	JiFenClickAdCallback(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void onStatus(int code) {

	}

	@Override
	public void onData(Object data) {
		// The base is the stored total_jifen preference, not goldInfo's totalCoin, which this
		// callback leaves as it is.
		int total_jifen = SharedPrefs.getInt2("total_jifen");
		++jiFenActivity.goldInfo.taskProgress.clickAdTimes;
		SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(jiFenActivity.goldInfo));
		SharedPrefs.put("total_jifen", total_jifen + jiFenActivity.goldInfo.taskConfig.clickAdCoin);
		jiFenActivity.tv_get_good.setText(SharedPrefs.getInt2("total_jifen") + "");
		jiFenActivity.jifenDao.add(new JiFenBean(1, DateUtil.getCurrentDateTime(), jiFenActivity.goldInfo.taskConfig.clickAdCoin, jiFenActivity.getString(R.string.str_task_click_ad)));
		Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_operation_success), Toast.LENGTH_SHORT).show();
	}
}
