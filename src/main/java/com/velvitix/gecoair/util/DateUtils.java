/*
 * Day-level date helpers in the device's default time zone. The Calendar-based methods reduce
 * epoch milliseconds to local midnight, then compare or subtract those midnights to label a time
 * as today, yesterday or two days ago, to test whether two times share a day and to count days.
 * The java.time methods convert between epoch values and LocalDate.
 */
package com.velvitix.gecoair.util;

import android.content.res.Resources;

import com.velvitix.gecoair.R;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * timestamp is the event and time is the reference, both in milliseconds. A timestamp after
     * time, or three or more days before it, falls back to the formatter.
     */
    public static String formatRelativeDate(Resources resources, long timestamp, long time, SimpleDateFormat formatter) {
        long tripDay = DateUtils.startOfDayMillis(timestamp);
        long currentDay = DateUtils.startOfDayMillis(time);
        String day;
        if (currentDay == tripDay) {
            day = resources.getString(R.string.today);
        } else if (currentDay == tripDay + DateUtils.dayInMillis) {
            day = resources.getString(R.string.yesterday);
        } else if (currentDay == tripDay + 2 * DateUtils.dayInMillis) {
            day = resources.getString(R.string.two_days_ago);
        } else {
            day = formatter.format(new Date(timestamp));
        }
        return day;
    }

    public static String formatRelativeToNow(Resources resources, long timestamp, SimpleDateFormat formatter) {
        return formatRelativeDate(resources, timestamp, new Date().getTime(), formatter);
    }

    public static boolean isSameDay(long time1, long time2) {
        return DateUtils.startOfDayMillis(time1) == DateUtils.startOfDayMillis(time2);
    }

    /**
     * 86,400,000 milliseconds in a 24-hour day, which fits in an int.
     */
    private static final int dayInMillis = 24 * 60 * 60 * 1000;

    /**
     * Positive when t2 falls on a later day; e.g. 23:00 on one day and 01:00 on the next give 1.
     */
    public static int daysBetween(long t1, long t2) {
        long t1d = DateUtils.startOfDayMillis(t1);
        long t2d = DateUtils.startOfDayMillis(t2);
        // Rounded, as a day across a daylight-saving change lasts 23 or 25 hours.
        return Math.round((t2d - t1d) / (float) dayInMillis);
    }


    public static int daysSinceNow(long time) {
        return DateUtils.daysBetween(time, new Date().getTime());
    }

    /**
     * Uses a fresh Calendar in the default zone, so the result is local midnight of the given
     * instant.
     */
    public static long startOfDayMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return clearTime(calendar).getTimeInMillis();
    }

    /**
     * Changes the calendar passed in and returns that same object.
     */
    public static Calendar clearTime(Calendar c) {
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c;
    }

    public static LocalDate millisToLocalDate(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()).toLocalDate();
    }

    public static LocalDate fromEpochSeconds(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault()).toLocalDate();
    }

    public static long toEpochMillis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Exact, because local midnight has no sub-second part.
     */
    public static long toEpochSeconds(LocalDate date) {
            return DateUtils.toEpochMillis(date) / 1000;
        }

}
