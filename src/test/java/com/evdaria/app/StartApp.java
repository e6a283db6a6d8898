/*
 * Runs as a JUnit test but acts as a launcher. It starts the manifest's launcher activity, then,
 * for each entry of taps, follows the next started screen, lets it settle, prints its texts and
 * clicks the listed labels.
 */
package com.evdaria.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动器（README 的启动命令）：后端替身由 TestMyApp 先起，然后像桌面点图标一样启动清单里的
 * 启动界面，打印每个到达的界面上显示的文字。首次运行：闪屏 → 引导页 → 跳过 → 选择身份 → 家长 → 首页。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The same intent the home screen would use; the activity class is read from its
        // component.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Activity screen = AppRun.launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        show(screen);
        // Advances 1600 ms so the first screen can start the next one before followNext checks.
        AppRun.idle(1600);
        // One array per screen after the first; the empty last entry means the final screen is
        // only printed.
        String[][] taps = {{"跳过"}, {"家长", "确定"}, {}};
        for (String[] screenTaps : taps) {
            screen = AppRun.followNext();
            // Stops early when a screen starts nothing further.
            if (screen == null) break;
            AppRun.idle(1500);
            show(screen);
            for (String tap : screenTaps) {
                System.out.println("  点击：" + tap);
                AppRun.click(screen, tap);
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("【" + screen.getClass().getSimpleName() + "】" + AppRun.texts(screen));
    }
}
