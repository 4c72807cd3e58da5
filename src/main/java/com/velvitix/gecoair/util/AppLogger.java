/*
 * Sends log messages to Logcat and, when storage permission allows, appends them to a per-day text
 * file under the external Logs folder. Nothing is logged unless the static enabled flag is set.
 * debug, info, warn and error differ only in Logcat level and all write to the default file, where
 * each line gets a timestamp and tag header. logWithTime can name its own file and can prefix the
 * message with the current time.
 */
package com.velvitix.gecoair.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppLogger {
    /**
     * False by default, so every call is silent until this is set to true.
     */
    public static boolean enabled;

    /**
     * Writes one line to a file named yyyy_MM_dd_<name>.txt. If the folder cannot be made, the
     * message is dropped; I/O failures are only printed. Without write permission the file step is
     * skipped, but Logcat has already received the message; a null App context skips the
     * permission check.
     */
    private static void writeToFile(String logTag,  String message, String fileName) {
        // check permission
        if (App.getContext() != null && ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Calendar today = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.FRANCE);
        String logDate = dateFormat.format(today.getTime());
        File logsDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Logs" + File.separator + "com.velvitix.gecoair");
        boolean doLog = true;
        if (!logsDirectory.exists()) {
            boolean made = logsDirectory.mkdirs();
            if (!made) {
                doLog = false;
            }
        }
        if (doLog) {
            String logName = fileName;
            // A null or empty name falls back to GecoAirLog, and the same test below decides
            // whether the line gets a header.
            if (logName == null || logName.equals("")) {
                logName = "GecoAirLog";
            }
            // One file per day and name, so a new day starts a new file.
            File logs = new File(logsDirectory.getPath() + File.separator + logDate + "_" + logName + ".txt");
            if (!logs.exists()) { // create file for the day
                try {
                    logs.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Opened in append mode, so earlier lines of the day are kept.
                BufferedWriter fos = new BufferedWriter(new FileWriter(logs, true));
                // the default log file gets a date and tag header on each line
                if (fileName == null || fileName.equals("")) {
                    String stringDate = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss").format(System.currentTimeMillis());
                    String header = stringDate + " - " + logTag + " - ";
                    fos.append(header);
                }
                fos.append(message);
                fos.newLine();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Appends each value followed by a comma, with null values written as "null".
     */
    public static String join(Object... objects) {
        StringBuilder buf = new StringBuilder();
        for (Object o : objects) {
            buf.append(o).append(",");
        }
        // Drops the trailing comma; e.g. join(1, "a") gives "1,a".
        buf.setLength(buf.length() - 1);
        return buf.toString();
    }

    public static void logWithTime(String logTag, String message, String fileName, boolean displayTime) {
        if (enabled) {
            if (displayTime) {
                long now = AppUtils.currentTimeSeconds();
                String time = AppUtils.formatDateTime(now);
                // The message becomes seconds, formatted time, tag and text, joined by commas.
                message = AppLogger.join(now, time, logTag, message);
            }
            Log.d(logTag, message);
            writeToFile(logTag, message, fileName);
        }
    }

    public static void debug(String logTag, String message) {
        if (enabled) {
            Log.d(logTag, message);
            writeToFile(logTag, message, null);
        }
    }

    public static void error(String logTag, String message) {
        if (enabled) {
            Log.e(logTag, message);
            writeToFile(logTag, message, null);
        }
    }

    public static void info(String logTag, String message) {
        if (enabled) {
            Log.i(logTag, message);
            writeToFile(logTag, message, null);
        }
    }

    public static void warn(String logTag, String message) {
        if (enabled) {
            Log.w(logTag, message);
            writeToFile(logTag, message, null);
        }
    }
}
