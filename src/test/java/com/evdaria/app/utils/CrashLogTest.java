/*
 * Checks that the crash handler installed by MyExceptionHandler.init writes a crash to the app's
 * log file, after earlier log lines. It also checks that the crash is passed to the handler that
 * was the default before init. A worker thread throws, and its death is awaited. The test then
 * expects one hand-off and one log file whose text matches a fixed layout.
 */
package com.evdaria.app.utils;

import com.evdaria.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 崩溃处理器把线程的崩溃写进日志文件，再交给原来的处理器。 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {
    @Test
    public void crashIsLoggedToFileAndHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // 原来的处理器只记下异常（真实的处理器会结束进程）
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            MyExceptionHandler.getInstance().init(MyApp.getInstance());
            // init is called twice on purpose; the checks below still expect exactly one hand-off
            // and a single log file.
            MyExceptionHandler.getInstance().init(MyApp.getInstance());
            LogToFile.i("Test", "崩溃之前");
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("数据坏了");
            }, "worker-7");
            worker.start();
            // The JVM hands an uncaught exception to the handler on the dying thread before it
            // terminates, so after join the handler has already run.
            worker.join();
        } finally {
            // Clears the default handler even when the block throws, so neither the recording
            // lambda nor the crash handler carries into later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertEquals(1, handedOn.size());
        File[] logs = MyApp.getInstance().getExternalFilesDir("log").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // Each line is two space-free fields, then level/tag and the message: first the info line,
        // then the crash line naming thread worker-7, then the exception and a stack frame. (?s)
        // lets the final .* span the rest of the trace, and the log is the failure message.
        assertTrue(log, log.matches("(?s)\\S+ \\S+ I/Test: 崩溃之前\n\\S+ \\S+ I/Crash: 线程 worker-7 崩溃：\n"
                + "java.lang.IllegalStateException: 数据坏了\n\tat .*"));
    }
}
