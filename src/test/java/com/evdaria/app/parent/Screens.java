/*
 * Shared helpers for parent-screen tests running under Robolectric. Activities are started through
 * open, which keeps each ActivityController in OPEN until closeAll pauses, stops and destroys
 * them, so a test that opens screens should call closeAll when it finishes. The home screen is
 * opened through main, which first discards the intents started during launch, so next and after
 * then report only screens started by the test's own taps. The remaining helpers reach into a
 * screen: its fragments and bottom tabs, the WebView inside a WebLoadingView with its "Android"
 * JavaScript interface, and RecyclerView rows built and bound without layout.
 */
package com.evdaria.app.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.widget.WebLoadingView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** 家长界面测试共用：启动界面（测试后销毁，RxBus 里不留旧界面）、标签、网页、列表行、JS 接口。 */
final class Screens {
    /**
     * Keyed by activity instance; LinkedHashMap keeps opening order, so closeAll tears screens
     * down in the order they were opened.
     */
    static final Map<Activity, ActivityController<?>> OPEN = new LinkedHashMap<>();

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity returned is
     * already resumed and shown.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.put(c.get(), c);
        return c.get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        // Builds an explicit intent for cls from the application context.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The intent must be explicit: an implicit intent has no component, so getComponent() returns
     * null and this call fails before any activity is built.
     */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static void closeAll() {
        for (ActivityController<?> c : OPEN.values()) {
            try {
                // A controller that throws here does not stop the loop, so the remaining screens
                // are still closed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已经结束的界面
            }
        }
        // OPEN is static, so without clearing it the next test would tear down these finished
        // controllers again.
        OPEN.clear();
    }

    /** 首页（启动时请求的权限界面等不算）。 */
    static MainActivity main() {
        MainActivity m = open(MainActivity.class);
        while (AppRun.nextStarted() != null) ;
        return m;
    }

    static <F extends Fragment> F frag(MainActivity m, Class<F> cls) {
        // Searches only fragments attached to the support manager; the first of the type wins, and
        // null means none is attached.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    static ViewPager pager(MainActivity m) {
        return m.findViewById(R.id.view_pager);
    }

    static void tapTab(MainActivity m, int i) {
        ((ViewGroup) m.findViewById(R.id.bottom_bar)).getChildAt(i).performClick();
        AppRun.idle(50);
    }

    /** 点击后打开的界面的类名，没有则为 "tab" + 当前标签。 */
    static String after(MainActivity m, View v) {
        // Resets to tab 0 first, so a "tab" answer reflects only what the click changed; for
        // example, a click that shows the third page without starting a screen returns "tab2".
        pager(m).setCurrentItem(0);
        v.performClick();
        AppRun.idle(50);
        String next = next();
        return next != null ? next : "tab" + pager(m).getCurrentItem();
    }

    /** 下一个被启动的界面的类名（没有则为 null）。 */
    static String next() {
        Intent i = AppRun.nextStarted();
        // The greedy pattern removes everything up to the last dot, so both
        // ".parent.ReportActivity" and "com.evdaria.app.parent.ReportActivity" become
        // "ReportActivity".
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** 等到有界面被启动。 */
    static Intent started() {
        // A one-element array is used because the lambda may only capture effectively final
        // locals; it keeps the intent that made the condition true.
        Intent[] got = {null};
        if (!AppRun.waitFor(() -> (got[0] = AppRun.nextStarted()) != null)) throw new AssertionError("没有界面被启动");
        return got[0];
    }

    static WebView web(View root) {
        // The root must contain a WebLoadingView with the id webview; the Activity overload
        // searches the whole decor view.
        return ((WebLoadingView) root.findViewById(R.id.webview)).getWebView();
    }

    static WebView web(Activity a) {
        return web(a.getWindow().getDecorView());
    }

    static String url(WebView w) {
        // The result of waitFor is not checked, so when no page has loaded the method returns null
        // instead of failing.
        AppRun.waitFor(() -> shadowOf(w).getLastLoadedUrl() != null);
        return shadowOf(w).getLastLoadedUrl();
    }

    /** 调用网页里 JS 调到的 "Android" 接口方法。 */
    static void js(WebView w, String method, String... args) throws Exception {
        // The WebView must have an interface added under the name "Android";
        // getJavascriptInterface returns null otherwise.
        Object o = shadowOf(w).getJavascriptInterface("Android");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        // Looks up a public method with exactly args.length String parameters; for example, two
        // arguments require method(String, String). The Object[] cast passes the strings as the
        // argument list rather than as one argument, and an exception thrown by the method arrives
        // wrapped in InvocationTargetException.
        o.getClass().getMethod(method, types).invoke(o, (Object[]) args);
        AppRun.idle(50);
    }

    /** 列表第 i 行（绑定好数据和点击）。 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // The holder is created and bound directly and is never attached to the RecyclerView, so
        // the listeners set during binding are live. i must be below the adapter's item count.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static int rows(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        // Returns 0 when no adapter is set yet, for example before the data has arrived.
        return a == null ? 0 : a.getItemCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String token() {
        return com.evdaria.app.account.AccountHepler.getInstance().getToken(RuntimeEnvironment.getApplication());
    }
}
