package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * ChoiceDialog's accessibility checks: its action runs the callback once the system's
 * accessibility service is on, and otherwise opens the system settings for it.
 */
final class SelectAllClickListener {

    static boolean isAccessibilityEnabled(Activity activity) {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    static void showGuide() {
        LogUtil.showToast(BaseApplication.getContext().getString(R.string.select_all_guide));
    }
}
