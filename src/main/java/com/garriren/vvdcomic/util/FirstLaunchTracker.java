/*
 * Keeps a launch counter in SQLite and decides from it and a preference flag whether the app
 * counts as being in its first launches.
 */
package com.garriren.vvdcomic.util;

import android.text.TextUtils;

import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.db.dao.SqliteUtil;

public final class FirstLaunchTracker {
    public static void recordLaunch() {
        SqliteUtil sqliteUtil = new SqliteUtil(BaseApplication.getContext());
        if (sqliteUtil.hasRecord()) {
            sqliteUtil.setLaunchCount(sqliteUtil.getLaunchCount() + 1);
        } else {
            sqliteUtil.insertRecord();
        }
    }

    public static boolean isFirstTime() {
        boolean isFirstTime = false;
        SqliteUtil sqliteUtil = new SqliteUtil(BaseApplication.getContext());
        if (sqliteUtil.hasRecord()) {
            int count = sqliteUtil.getLaunchCount();
            // Past 10 launches the flag is stored and false is returned from then on; for example,
            // count 3 with no flag gives true and count 11 gives false.
            if (count > 10) {
                SharedPrefs.put("tag_is_first_time", "has");
            }
            if (count <= 10 && TextUtils.isEmpty(SharedPrefs.getString2("tag_is_first_time"))) {
                isFirstTime = true;
            }
            return isFirstTime;
        }
        return true;
    }

}
