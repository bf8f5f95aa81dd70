/*
 * Dispatches taps in the task list to the matching JiFenActivity task, chosen by the tapped view's
 * id. Share tasks open the share sheet with a callback that acts on the result, while the paid and
 * sign-in tasks open other activities. The ad and video tasks check a cooldown and a stored count
 * before posting a message to the activity's handler. Tasks already at their limit show the
 * task-finished toast.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.PrefKeys;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.share.ShareHelper;
import com.garriren.vvdcomic.ui.mainFragment.OnTaskClickListener;

final class JiFenItemClickListener implements OnTaskClickListener {
	final JiFenActivity jiFenActivity;

    JiFenItemClickListener(JiFenActivity jiFenActivity) {
        this.jiFenActivity = jiFenActivity;
    }

    @Override
    public void onTaskAction(View view, int count) {
        switch (view.getId()) {
            case R.id.btn_lingqu:
                // For this id, the count argument is shown directly as the total in the activity's
                // label.
                jiFenActivity.tv_get_good.setText(String.valueOf(count));
                break;
			case R.id.yaoqing_tv:
			case R.id.yaoqing_ll:
				// Return value is not used
				jiFenActivity.getString(R.string.str_share_title);
				// Invite sharing has no limit check; JiFenInviteShareCallback counts the invite
				// only when the share succeeds.
				ShareHelper.share(jiFenActivity, new JiFenInviteShareCallback(this));
				break;
            case R.id.charge_tv:
            case R.id.charge_ll:
				ActivityNavigator.startActivityWithTransition(jiFenActivity, ChargeActivity.class);
                break;
            case R.id.jifen_haoping:
            case R.id.jifen_haoping_tv:
                // hasAppraised comes from the gold info and is set by JiFenAppraiseCallback once a
                // review has been credited.
                if (jiFenActivity.goldInfo.taskProgress.hasAppraised) {
                    Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.task_finish), Toast.LENGTH_SHORT).show();
                } else {
                    jiFenActivity.openGooglePlay(jiFenActivity);
                }
                break;
            case R.id.kanguanggao_tv:
            case R.id.kanguanggao_ll:
                int ad_count = SharedPrefs.getInt2(PrefKeys.KEY_AD_COUNT);
                long ad_time = SharedPrefs.getLong2("current_times");
                long time = System.currentTimeMillis();
                // Milliseconds since the time stored under current_times; for example, a value
                // stored 3000 ms ago gives 3000 and hits the cooldown.
                long cd = time - ad_time;
				// 5 second cooldown between two ads
				if (cd < 5 * 1000) {
					Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_task_in_cd), Toast.LENGTH_SHORT).show();
				} else if (ad_count < 50) {
					jiFenActivity.handler.sendEmptyMessage(1);
                } else {
                    Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.task_finish), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.kanshipin_tv:
            case R.id.kanshipin_ll:
				int cd_count = SharedPrefs.getInt2(PrefKeys.KEY_VIDEO_COUNT);
				long video_time = SharedPrefs.getLong2("current_times_video");
				long current_time = System.currentTimeMillis();
				long video_cd = current_time - video_time;
				// 5 second cooldown between two videos
				if (video_cd < 5 * 1000) {
					Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_task_in_cd), Toast.LENGTH_SHORT).show();
				} else if (cd_count < 10) {
					jiFenActivity.handler.sendEmptyMessage(2);
				} else {
					Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.task_finish), Toast.LENGTH_SHORT).show();
				}
                break;
            case R.id.fenxiang_tv:
            case R.id.fenxiang_ll:
				// Return value is not used
				SharedPrefs.getInt2(PrefKeys.KEY_SHARE_COUNT);
				// The limit is checked against the in-memory gold info; once shareTimes reaches
				// shareTimeslimit, the share sheet is not opened.
				if (jiFenActivity.goldInfo.taskProgress.shareTimes >= jiFenActivity.goldInfo.taskConfig.shareTimeslimit) {
					Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.task_finish), Toast.LENGTH_SHORT).show();
					break;
				}
				// Return value is not used
				jiFenActivity.getString(R.string.str_share_title);
				ShareHelper.share(jiFenActivity, new JiFenShareCallback(this));
                break;

			case R.id.login_tv:
			case R.id.login_ll:
				// Request code 1003 identifies this login result when it comes back to
				// JiFenActivity.
				ActivityNavigator.startActivityForResultWithTransition(jiFenActivity, LoginAndRegistActivity.class, 1003);
				break;
        }
    }
}
