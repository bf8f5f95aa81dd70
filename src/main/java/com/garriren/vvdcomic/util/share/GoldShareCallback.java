/*
 * Handles a share result. On success it loads the saved gold record from SharedPrefs and sends the
 * share-info request with a GoldRewardCallback that grants the coins. On failure it only shows a
 * toast, and either way it closes the share dialog.
 */
package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.dialog.ShareDialogHelper;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class GoldShareCallback implements LoginCallback {
    final Activity activity;

    GoldShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        final GoldInfoRecord goldInfo = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
        ApiRequests.requestShareInfo(activity, new GoldRewardCallback(goldInfo, activity));
        // Shown at once, before the request returns. GoldRewardCallback shows the same toast again
        // when data arrives.
        Toast.makeText(activity, activity.getString(R.string.share_sucess), Toast.LENGTH_SHORT).show();
        ShareDialogHelper.dismissShareDialog();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        ShareDialogHelper.dismissShareDialog();
    }
}
