/*
 * A process-wide uncaught-exception handler. It records each crash's thread name and stack trace
 * through LogToFile, then passes the exception on to whatever handler was installed before it.
 * getInstance returns one shared handler, and init installs it and remembers the previous one.
 */
package com.evdaria.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：把崩溃信息写入日志文件，再交给原来的处理器
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static MyExceptionHandler instance;

    /**
     * The handler that was default before init; when it is null, uncaughtException only logs.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private MyExceptionHandler() {
    }

    /**
     * synchronized so concurrent first calls create a single instance.
     */
    public static synchronized MyExceptionHandler getInstance() {
        if (instance == null) {
            instance = new MyExceptionHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复初始化时不把自己当成原来的处理器
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // LogToFile writes this to logcat and, once LogToFile.init has run, to the day's log file
        // as well.
        LogToFile.i("Crash", "线程 " + thread.getName() + " 崩溃：\n" + Log.getStackTraceString(throwable));
        // Forwarding lets the previously installed handler deal with the crash after it has been
        // logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
