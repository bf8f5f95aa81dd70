package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * The accessibility setting that ChoiceDialog's action needs: whether one of this app's
 * accessibility services is on, the system page to turn it on, and how to find it there.
 */
public final class SelectAllClickListener {

    public static boolean isAccessibilityEnabled(Activity activity) {
        String services = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(activity.getPackageName() + "/");
    }

    public static void openAccessibilitySettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public static void showGuide() {
        LogUtil.showToast(BaseApplication.getContext().getString(R.string.accessibility_guide));
    }
}
