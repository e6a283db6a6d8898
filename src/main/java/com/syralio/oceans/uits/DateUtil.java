/*
 * Formats epoch milliseconds as a minute-precision string in the device's default time zone.
 */
package com.syralio.oceans.uits;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 毫秒时间戳转成 yyyy-MM-dd HH:mm
     */
    public static String getTimeStr(long millis) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared; for
        // example, 0 in a UTC+8 zone gives 1970-01-01 08:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
