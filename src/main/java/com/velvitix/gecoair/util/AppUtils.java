/*
 * Groups stateless helpers used across the app: display strings for distances, durations and clock
 * times, half-up rounding, unit conversion, and the battery optimization exemption request. The
 * only shared state is the DEBUG constant behind the build-type checks, the mutable
 * useAlternateServer flag and one DecimalFormat. formatDistanceKm and formatDurationWithDays hand
 * their smaller ranges to formatDistance and formatDuration.
 */
package com.velvitix.gecoair.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.feedback.FeedbackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AppUtils {

    public static final boolean DEBUG = false;
    public static boolean useAlternateServer = false;
    /**
     * Pattern "0" prints no decimals and uses DecimalFormat's default half-even rounding, so 2.5
     * formats as "2" and 3.5 as "4".
     */
    private static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("0");

    /**
     * Does nothing for a null context. Below API 23, or when the app is already exempt, it only
     * shows a toast. Otherwise it opens the system exemption dialog for this package. It uses
     * startActivityForResult when a requestCode other than -1 and an activity are both given, so
     * the result comes back to that activity; else it uses context.startActivity, which returns no
     * result.
     */
    public static void requestBatteryOptimizationExemption(Context context, AppCompatActivity activity, int requestCode){
        if (context != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if(!pm.isIgnoringBatteryOptimizations(packageName)){
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    if (requestCode != -1 && activity != null){
                        activity.startActivityForResult(intent, requestCode);
                    }else {
                        context.startActivity(intent);
                    }
                }else{
                    FeedbackHelper.showToast(context, context.getString(R.string.already_done));
                }
            }else {
                FeedbackHelper.showToast(context, context.getString(R.string.unavailable_device));
            }
        }
    }

    /**
     * Values strictly between 0 and 1 are shown in metres, truncated, so 0.4567 gives "456 m".
     * Everything else, zero and negatives included, is rounded half up to one decimal through the
     * value's decimal string: 12.35 gives "12.4 km" and 0 gives "0.0 km". NaN and infinities make
     * BigDecimal throw, and the catch falls back to the integer cast.
     */
    public static String formatDistance(double distance) {
        StringBuilder sb = new StringBuilder();
        if (distance > 0 && distance < 1)
            sb.append((int) (distance * 1000)).append(" m");
        else {
            try {
                sb.append(new BigDecimal(String.valueOf(distance)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            } catch (Exception e) {
                sb.append((int) distance);
            }
            sb.append(" km");
        }
        return sb.toString();
    }

    /**
     * Only the sub-kilometre case reuses formatDistance's metre text; other values lose all
     * decimals, e.g. 12.7 gives "13 km".
     */
    public static String formatDistanceKm(double distanceKm){
        if (distanceKm > 0 && distanceKm < 1) {
            return formatDistance(distanceKm);
        } else {
            return INTEGER_FORMAT.format(distanceKm) + " km";
        }
    }

    /**
     * Uses the system display density rather than an activity's, and truncates: 3 dp at density
     * 2.625 gives 7 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * value*10/5 is the value doubled and then floored, so 1.3 gives 2 and 0.5 gives 1; anything
     * below 0.5, negatives included, gives 0.
     */
    public static int floorTimes2(double value) {
        return value < 0.5 ? 0 : (int) Math.floor(value*10/5);
    }

    /**
     * Seconds are scaled to milliseconds and printed as year.month.day-hour.minute.second in the
     * default time zone.
     */
    public static String formatDateTime(long timeSeconds) {
        return new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss")
                .format(new Date(timeSeconds * 1000));
    }

    /**
     * Convert a date to a string in format : H:mm
     * @param timeSeconds Time since 01/01/1970 (in second)
     * @param timeZone TimeZone ID
     * @return The time part of the Date, formatted in : H:mm
     */
    public static String formatTimeOfDay(double timeSeconds, String timeZone) {
        return formatTimeOfDayWithSeparator(timeSeconds, timeZone, ":");
    }

    /**
     * A null or empty zone falls back to GMT+1:00, and TimeZone treats an unrecognised ID as GMT.
     * The fraction of timeSeconds is dropped before scaling. Hours are not padded but minutes
     * always have two digits, so with separator "h" a time of 9:05 reads "9h05".
     */
    public static String formatTimeOfDayWithSeparator(double timeSeconds, String timeZone, String separator) {
        if (timeZone == null || timeZone.equals(""))
            timeZone = "GMT+1:00";
         Calendar c = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
         c.setTimeInMillis((long) timeSeconds * 1000);
         return c.get(Calendar.HOUR_OF_DAY) + separator + String.format("%02d", c.get(Calendar.MINUTE));
    }

    /**
     * Converts seconds to hours with at most one decimal: 5400 gives "1.5" and 3600 gives "1".
     */
    public static String formatHours(double time) {
        return new DecimalFormat("0.#").format(time / 3600);
    }

    public static boolean isDebug() {
        return AppUtils.DEBUG;
    }
    public static boolean isRelease() {
        return !AppUtils.DEBUG;
    }

    /**
     * The phone's battery state is attached to trips only in debug builds, like the GNSS data.
     */
    public static boolean isPhoneStateEnabled() {
        return isDebug();
    }

    /**
     * Rounding goes through the value's decimal string, so 2.675 becomes 2.68 where scaling the
     * double by 100 would give 2.67. NaN or infinity make BigDecimal throw, and the method returns
     * 0.
     */
    public static double roundTo(double value, int decimals) {
        try {
            return new BigDecimal(String.valueOf(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Below a minute it prints whole seconds. From an hour up it prints hours and leftover minutes
     * with a trailing space, so 3725 gives "1h 2 min ". In between it prints only whole minutes,
     * so 150 gives "2 min".
     */
    public static String formatDuration(double sec) {
        String toDisplay;
        if (sec < 60)
            toDisplay = (int) sec + " sec";
        else {
            if (sec >= 3600) {
                double rest = Math.floor(sec / 3600);
                toDisplay = (int) rest + "h ";
                double min = Math.floor((sec - rest * 3600) / 60);
                toDisplay += (int) min + " min ";
            } else {
                toDisplay = (int) Math.floor(sec / 60) + " min";
            }
        }
        return toDisplay;
    }

    /**
     * From 86400 seconds up only whole days are shown, with the singular string for exactly one
     * day: 90000 gives 1 plus the day string, and 172800 gives 2 plus the days string.
     */
    public static String formatDurationWithDays(Resources res, double sec) {
        if (sec >= 86400) {
            int days = (int) (sec / 86400);
            return days + " " + res.getString((days == 1) ? R.string.day : R.string.days);
        } else {
            return formatDuration(sec);
        }
    }
}
