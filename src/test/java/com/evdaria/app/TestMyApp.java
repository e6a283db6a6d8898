package com.evdaria.app;

import com.evdaria.backend.BackendServer;

/**
 * Robolectric 用它代替清单里的 MyApp：先起后端替身（代理设置指向它），再跑 MyApp.onCreate，
 * 然后放回默认的异常处理器（Bugly 的处理器会在后台线程异常时结束整个 JVM）。
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        BackendServer.start();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
