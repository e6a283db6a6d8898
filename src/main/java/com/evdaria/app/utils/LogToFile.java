/*
 * Mirrors info logs to logcat and appends them to a daily text file. init must run first to fix
 * the file name; until then, and whenever the app instance is missing, i only reaches logcat.
 * Writes are serialized so that lines from different threads do not interleave, and each call
 * opens, appends and closes the file.
 */
package com.evdaria.app.utils;

import android.content.Context;
import android.util.Log;

import com.evdaria.app.MyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志追加写入文件：外部存储的 Android/data/包名/files/log 目录（不可用时用内部 files/log），
 * 每天一个文件
 */
public class LogToFile {

    private static final String TAG = "LogToFile";

    /**
     * Fixed once by init, so a process still running past midnight keeps appending to the file
     * named for the day it started.
     */
    private static String fileName;

    /**
     * 在 Application.onCreate 里调用，确定当天的日志文件名
     */
    public static void init() {
        // Locale.CHINA pins the digits and format, so the name does not depend on the device
        // locale.
        fileName = "log_" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".txt";
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        writeToFile("I", tag, msg);
    }

    private static synchronized void writeToFile(String level, String tag, String msg) {
        Context context = MyApp.getInstance();
        // Silently skips file output, though logcat has already received the line in i.
        if (fileName == null || context == null) {
            return;
        }
        // Returns null when external storage is unavailable, which triggers the internal fallback
        // below.
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        // If the directory can neither be found nor created, the entry is dropped without an
        // error.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        FileWriter writer = null;
        try {
            // true opens in append mode, so each call adds one line of the form "time level/tag:
            // message" instead of overwriting the file.
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // Write failures go only to logcat; the caller is never told.
            Log.e(TAG, "写日志文件失败", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
