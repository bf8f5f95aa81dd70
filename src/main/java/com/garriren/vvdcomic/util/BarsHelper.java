/*
 * hide and show each set the window fullscreen flag and the decor view's system UI flags together;
 * show undoes both settings made by hide.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 隐藏/显示状态栏与导航栏 (the reader's full screen).
 */
public final class BarsHelper {

    /**
     * With sticky immersive mode, a swipe shows the bars briefly and they hide again on their own.
     */
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void hide(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(HIDDEN);
    }

    public static void show(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
