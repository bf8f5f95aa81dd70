/*
 * Builds date and time strings from the device clock with Calendar and SimpleDateFormat, and
 * compares yyyy-MM-dd strings. Each method makes its own calendar and formatter, so calls share no
 * state.
 */
package com.garriren.vvdcomic.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {

    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // MONTH counts from zero, hence the + 1, and nothing is zero-padded, so the fifth of March
        // ends in "-3-5" rather than "-03-05".
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getFutureDate() {
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar rolls an overflowing day into the next year, so day 360 + 7 = 367
        // becomes day 2 in a 365-day year.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 7);
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String futureDate = dateFormat.format(date);
        Log.e("main", "getFetureDate=" + futureDate);
        return futureDate;
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd- HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String currentTime = formatter.format(curDate);
        return currentTime;
    }

    //把指定时区当天零点换算成本地时区的时间
    public static String getMidnightTimeInZone(String strTz) {
        // An unknown zone ID gives GMT, so the result is then GMT midnight shown in local time.
        TimeZone tz = TimeZone.getTimeZone(strTz);
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(tz);
        // Only hour, minute and second are zeroed; milliseconds keep their current value, which
        // the HH:mm output cannot show.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long time = cal.getTime().getTime();//tz里的毫秒数
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Logs the short display name of the default zone; formatting uses the default zone
        // itself.
        String strCurTz = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        Log.d("main", "getTimeByZoneurrentTimeZone.strTz=" + strCurTz);
        // Formatting the instant in the default zone performs the conversion: if tz is UTC+8 and
        // the device is on UTC, that zone's midnight prints as "16:00".
        dateFormat.setTimeZone(TimeZone.getDefault());
        String ee = dateFormat.format(new Date(time));
        Log.d("main", "getTimeByZone.ee=" + ee);
        return ee;
    }

    public static boolean isDateOnOrAfter(String date1, String date2) {
        //e.g. “2013-10-15”
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // True when date1 equals or follows date2. A null or unparsable string throws, which
            // is caught, and the result is false.
            return !dateFormat.parse(date1).before(dateFormat.parse(date2));
        } catch (Exception e) {

        }
        return false;
    }
}
