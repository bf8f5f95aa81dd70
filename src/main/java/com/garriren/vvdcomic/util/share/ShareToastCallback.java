/*
 * Grants share coins after a cartoon share succeeds. It loads the gold record from SharedPrefs and
 * requests share info with a GoldRewardCallback; failure only shows a toast.
 */
package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class ShareToastCallback implements LoginCallback {
    final Activity activity;

    ShareToastCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // Unlike GoldShareCallback, it shows no toast here and does not dismiss the share dialog.
        // The success toast comes from GoldRewardCallback.
        final GoldInfoRecord goldInfo = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
        ApiRequests.requestShareInfo(activity, new GoldRewardCallback(goldInfo, activity));
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
    }
}
