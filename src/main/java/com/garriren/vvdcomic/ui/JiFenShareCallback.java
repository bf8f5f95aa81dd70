/*
 * Receives the outcome of a friend share: success asks JiFenActivity to grant the share reward,
 * and failure only shows the share-failed toast without touching any count.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.share.ShareCallback;

final class JiFenShareCallback implements ShareCallback {
	final JiFenItemClickListener owner;

	JiFenShareCallback(JiFenItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onShareSucceeded() {
		JiFenActivity activity = owner.jiFenActivity;
		activity.requestShareCoin();
	}

	@Override
	public void onShareFailed() {
		Toast.makeText(owner.jiFenActivity, owner.jiFenActivity.getString(R.string.msg_share_fail), Toast.LENGTH_SHORT).show();
	}
}
