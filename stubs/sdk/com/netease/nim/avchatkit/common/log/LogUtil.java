// 云信音视频组件替身：日志，写到 android.util.Log
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
