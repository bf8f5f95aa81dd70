/*
 * Answers ad-related membership checks from stored preferences. A stored no-ad pass time in the
 * future wins outright. Otherwise the cached gold_info JSON is parsed with Gson and its no-ad
 * expiry timestamp is compared with the clock. The watch-ad checks read the same JSON and test
 * whether a positive watch-ad limit is configured.
 */
package com.garriren.vvdcomic.util;

import android.text.TextUtils;

import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.json.GsonHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VipUtils {
    private static long parseTime(String dateStr, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date();
        try {

            // If parsing fails, date stays at the moment this method began, so the caller's now <
            // expiry test gives false in practice.
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static boolean hasNoAdPass() {
        // True only while the stored date_noad millisecond value is still ahead of the current
        // time.
        return SharedPrefs.getLong2("date_noad") - System.currentTimeMillis() > 0;
    }

    public static boolean isNoAdVipValid() {
        boolean isVip = true;
        if (!hasNoAdPass()) {
            String goldInfoStr = SharedPrefs.getString2("gold_info");
            GoldInfoRecord goldInfoRecord = GsonHolder.getGson().fromJson(goldInfoStr, GoldInfoRecord.class);

            isVip = false;
            if (goldInfoRecord != null) {
                // The expiry is compared only when taskConfig is null or an expiry date string is
                // present; otherwise the result stays false.
                if (goldInfoRecord.taskConfig == null || !TextUtils.isEmpty(goldInfoRecord.taskProgress.noAdVipExipreDate)) {
                    String expire = goldInfoRecord.taskProgress.noAdVipExipreDate;
                    long expireTime = parseTime(expire, "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() < expireTime) {
                        isVip = true;
                    } else {
                        isVip = false;
                    }
                }
            }
            if (!isVip)
                return false;
        }
        return isVip;
    }

    public static boolean isWatchAdEnabled() {
        String goldInfoStr = SharedPrefs.getString2("gold_info");
        GoldInfoRecord goldInfoRecord = GsonHolder.getGson().fromJson(goldInfoStr, GoldInfoRecord.class);
        return goldInfoRecord != null && goldInfoRecord.taskConfig != null && goldInfoRecord.taskConfig.watchAdTimeslimit > 0;
    }

    public static boolean hasWatchAdTimesLimit() {
        String goldInfoStr = SharedPrefs.getString2("gold_info");
        GoldInfoRecord goldInfoRecord = GsonHolder.getGson().fromJson(goldInfoStr, GoldInfoRecord.class);
        // Same test as isWatchAdEnabled: a parsed record with a taskConfig whose watchAdTimeslimit
        // is above zero.
        return goldInfoRecord != null && goldInfoRecord.taskConfig != null && goldInfoRecord.taskConfig.watchAdTimeslimit > 0;
    }

}
