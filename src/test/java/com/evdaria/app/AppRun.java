/*
 * Static helpers for the tests and the launcher, built on Robolectric's main looper, which these
 * helpers advance explicitly. idle and waitFor alternate looper advances with short real sleeps,
 * so background network threads can deliver replies. launch, nextStarted and followNext move
 * between screens. texts and click walk the window's view tree depth-first and skip any view that
 * is not VISIBLE, along with its children. The login helpers call the API directly and store the
 * result through AccountHepler.
 */
package com.evdaria.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.entity.ExpertLoginEntity;
import com.evdaria.app.entity.ExpertLoginInfoEntity;
import com.evdaria.app.entity.LoginEntity;
import com.evdaria.app.http.Api;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** 测试与启动器共用：像 Android 一样启动界面、等待后端替身的应答、读出和点击界面上的文字。 */
public final class AppRun {
    private AppRun() {
    }

    /** 以家长身份登录（后端替身的数据里密码都是 123456），像 LoginActivity 登录成功时那样存下账号。 */
    public static void loginParent(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("appType", "1");
        map.put("phoneNum", phone);
        map.put("userPwd", "123456");
        // blockingFirst blocks the calling thread until the request emits, so the account is
        // stored before this method returns; a request error surfaces here as an exception.
        LoginEntity entity = Api.getDataService().telLogin(map).blockingFirst();
        // User type 0 marks a parent; loginExpert stores 1.
        AccountHepler.getInstance().saveUserType(RuntimeEnvironment.getApplication(), 0);
        AccountHepler.getInstance().loginAccount(RuntimeEnvironment.getApplication(), phone, "123456", entity.getToken(), entity.getYxtoken());
    }

    /** 以专家身份登录，像 ExpertLoginActivity 登录成功时那样存下账号和专家信息。 */
    public static void loginExpert(String loginName) {
        Map<String, String> map = new HashMap<>();
        map.put("appType", "1");
        map.put("loginName", loginName);
        map.put("loginPwd", "123456");
        ExpertLoginEntity<ExpertLoginInfoEntity> bean = Api.getDataService().expertLogin(map).blockingFirst();
        AccountHepler.getInstance().saveUserType(RuntimeEnvironment.getApplication(), 1);
        // expertToken comes from the outer bean, while yx_token and the expert details come from
        // getData().
        AccountHepler.getInstance().loginAccount(RuntimeEnvironment.getApplication(), loginName, "123456", bean.getExpertToken(), bean.getData().getYx_token());
        AccountHepler.getInstance().saveExpertInfo(bean.getData().getEntity_name(), bean.getData().getExpert_name(), bean.getData().getExpert_id(), RuntimeEnvironment.getApplication());
    }

    /** 让主线程走过 ms 毫秒，其间后台线程（网络请求）照常运行。 */
    public static void idle(long ms) {
        // Rounds up to whole 50 ms steps: idle(1600) makes 32 steps, and idle(120) makes 3 steps,
        // or 150 ms of looper time; each step also sleeps 5 ms of real time so other threads can
        // progress.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            sleep(5);
        }
    }

    /** 等到条件成立（最多 10 秒真实时间），主线程一直在走。 */
    public static boolean waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, not looper time; a condition that is never met
        // returns false after it rather than throwing.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks already due on the main looper before each check, without moving its
            // clock, so delayed posts stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        return false;
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 下一个被启动的界面（没有则为 null）。 */
    public static Intent nextStarted() {
        // Idles first so that startActivity calls posted to the main looper have run;
        // getNextStartedActivity removes the intent it returns, so each start is reported once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 启动下一个被启动的界面。 */
    @SuppressWarnings("unchecked")
    public static Activity followNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        if (intent == null) return null;
        // Requires an explicit component; the class is loaded by name and launched with that same
        // intent, so its extras reach the new screen.
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** 界面上看得见的文字，用 " | " 隔开。 */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view ends the walk for its whole subtree, so children of hidden
        // containers never appear.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Empty TextViews are skipped: visible texts "A", "" and "B" give "A | B".
            if (sb.length() > 0) sb.append(" | ");
            sb.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** 点击显示这段文字的可见视图。 */
    public static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        // The failure message lists every visible text, to show what the screen offered.
        if (v == null) throw new AssertionError("界面上没有 \"" + text + "\": " + texts(activity));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches the exact text via contentEquals; the first match in depth-first order wins, so
        // a repeated label clicks its earliest occurrence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than dropping it; the current wait just ends
            // early.
            Thread.currentThread().interrupt();
        }
    }
}
