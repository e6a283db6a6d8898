/*
 * Sets the default time zone, starts the backend, then runs MyApp.onCreate and afterwards clears
 * the default uncaught-exception handler.
 */
package com.evdaria.app;

import com.evdaria.backend.BackendServer;

import java.util.TimeZone;

/**
 * Robolectric 用它代替清单里的 MyApp：先起后端替身（代理设置指向它），再跑 MyApp.onCreate，
 * 然后放回默认的异常处理器（Bugly 的处理器会在后台线程异常时结束整个 JVM）。
 * 应用和后端替身都按本地时刻 HH:mm 比较，所以测试时把时区换到此刻约为中午的地方，时间窗口不会跨过午夜。
 */
public class TestMyApp extends MyApp {
    private static TimeZone noon;

    @Override
    public void onCreate() {
        if (noon == null) {
            // With m as the minutes past UTC midnight, off = ((1440 - m) mod 1440) - 720, so local
            // time m + off is always 720, i.e. noon. For 09:30 UTC, m = 570 and off = 150, giving
            // GMT+02:30; off stays within -720..719.
            int off = Math.floorMod(1440 - (int) (System.currentTimeMillis() / 60000 % 1440), 1440) - 720;
            noon = TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60));
        }
        TimeZone.setDefault(noon);
        BackendServer.start();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
