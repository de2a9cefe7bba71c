/*
 * Extracts calendar fields from epoch milliseconds in the device's default time zone, building a
 * fresh Calendar for each call.
 */
package com.zenvevan.shoppingguide.util.format;

import java.util.Calendar;

public class TimeUtils {
    public static int getMonth(long timeMillis) {
        // Calendar months are zero-based, so January gives 0 + 1 = 1.
        return calendar(timeMillis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeMillis) {
        return calendar(timeMillis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
