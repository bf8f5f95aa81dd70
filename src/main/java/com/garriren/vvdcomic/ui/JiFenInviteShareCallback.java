/*
 * Receives the outcome of an invite share. On success it increments shareUserTimes in the
 * activity's gold info, saves it as JSON under gold_info and refreshes the first tab's invite
 * display; on failure it only shows a toast. No coins are credited here.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.share.ShareCallback;

final class JiFenInviteShareCallback implements ShareCallback {
	final JiFenItemClickListener owner;

	JiFenInviteShareCallback(JiFenItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onShareSucceeded() {
		JiFenActivity activity = owner.jiFenActivity;
		// The increment must come before the save so the stored JSON includes the new invite.
		++activity.goldInfo.taskProgress.shareUserTimes;
		SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(activity.goldInfo));
		activity.firstTabFragment.setGoldInfo(activity.goldInfo);
		activity.firstTabFragment.updateInviteTask();
		Toast.makeText(owner.jiFenActivity, owner.jiFenActivity.getString(R.string.msg_invite_success), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShareFailed() {
		Toast.makeText(owner.jiFenActivity, owner.jiFenActivity.getString(R.string.msg_share_fail), Toast.LENGTH_SHORT).show();
	}
}
