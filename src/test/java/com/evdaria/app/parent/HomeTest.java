/*
 * Tests MainActivity's home tab and its neighbours against BackendServer. It covers which tabs and
 * shortcuts need a login, how the pager follows taps and the change_page bus event, and how the
 * back key walks web history before exiting. It also covers how the home list and the waiting
 * panel are filled. Several tests swap the backend's data with serve, which overlays JSON arrays
 * on the default data file and restarts the server. They wait on asynchronous loads with waitFor
 * before asserting.
 */
package com.evdaria.app.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.entity.TodayOrderEntity;
import com.evdaria.app.home.HomeFragment;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.quickcheck.QuickCheckFragment;
import com.evdaria.app.viewmodel.HomeFragmentViewModel;
import com.evdaria.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import static com.evdaria.app.AppRun.waitFor;
import static com.evdaria.app.parent.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String ME = "13800138000";

    @Before
    public void reset() {
        BackendServer.start(null);
    }

    @After
    public void close() {
        closeAll();
    }

    private static View home(MainActivity m) {
        return frag(m, HomeFragment.class).getView();
    }

    /**
     * The waiting panel counts as shown only when rv_before is visible and the expert list is gone
     * at the same time; either state alone returns false.
     */
    private static boolean waiting(View home) {
        return home.findViewById(R.id.rv_before).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.recycler).getVisibility() == View.GONE;
    }

    @Test
    public void mainTabsAskLoginFollowChangePageRefreshHomeAndWalkBack() throws Exception {
        MainActivity m = main();
        // Tab 2 needs a login: logged out it opens LoginActivity and the pager stays on 0, while
        // tab 1 switches without one.
        tapTab(m, 2);
        assertEquals("LoginActivity", next());
        assertEquals(0, pager(m).getCurrentItem());
        tapTab(m, 1);
        assertEquals(1, pager(m).getCurrentItem());
        AppRun.loginParent(ME);
        tapTab(m, 3);
        assertEquals(3, pager(m).getCurrentItem());
        // The bus event carries the page index as a string; "4" moves the pager to index 4.
        RxBus.get().post("change_page", "4");
        AppRun.idle(50);
        assertEquals(4, pager(m).getCurrentItem());
        tapTab(m, 0);
        assertTrue("首页点一下就刷新出预约", waitFor(() -> waiting(home(m))));
        // The order is changed through the API directly, and pausing and resuming the activity
        // must then refresh the home data without another tap.
        Api.getDataService().callSuccess("20003", "1001").blockingFirst();
        OPEN.get(m).pause().resume();
        assertTrue("回到首页时刷新", waitFor(() -> !waiting(home(m))));

        tapTab(m, 1);
        WebView w = web(frag(m, QuickCheckFragment.class).getView());
        String page = url(w);
        // Two web history entries let the first back press go back inside the WebView with no
        // toast; the second only warns, and the third finishes the activity.
        shadowOf(w).pushEntryToHistory(page);
        shadowOf(w).pushEntryToHistory(page + "#2");
        m.onBackPressed();
        assertEquals(page, w.getOriginalUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        m.onBackPressed();
        assertEquals("再按一次退出App！", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void expertTapOpensThatDoctor() throws Exception {
        MainActivity m = main();
        RecyclerView rv = home(m).findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(home(m), R.id.recycler) == 6));
        // Row 3 of the merged list belongs to expert 1002, so the started doctor page gets that
        // ExpertId.
        row(rv, 3).performClick();
        Activity d = open(started());
        assertEquals("1002", d.getIntent().getStringExtra("ExpertId"));
        assertTrue(waitFor(() -> AppRun.texts(d).contains("陈明 | 儿童医院")));
    }

    @Test
    public void expertListMergesTodayTomorrowAfterday() {
        MainActivity m = main();
        assertTrue(waitFor(() -> rows(home(m), R.id.recycler) == 6));
        RecyclerView rv = home(m).findViewById(R.id.recycler);
        StringBuilder sb = new StringBuilder();
        // Each row adds its expert name and day label, giving one string that pins the merge
        // order: today's rows, then tomorrow's, then the day after.
        for (int i = 0; i < 6; i++) sb.append(text(row(rv, i), R.id.tv_expert_name)).append(text(row(rv, i), R.id.tv_date)).append(' ');
        assertEquals("王丽今天 刘芳今天 王丽明天 陈明明天 王丽后天 陈明后天 ", sb.toString());
        assertEquals("19:00-21:00", text(row(rv, 3), R.id.tv_time));
        assertEquals("50元/每20分钟", text(row(rv, 3), R.id.tv_price));
    }

    @Test
    public void waitingPanelShowsBookingTimeAndQueue() {
        AppRun.loginParent(ME);
        View home = home(main());
        assertTrue(waitFor(() -> text(home, R.id.tv_line_up_num).equals("前面还有 1 人等候")));
        assertTrue(waiting(home));
        assertEquals("已预约连线 王丽医生", text(home, R.id.tv_line_expert));
        assertTrue(text(home, R.id.tv_line_time).matches("预计 \\d\\d:\\d\\d 分开始"));
        // After callSuccess on the backend and a tap on refresh, the queue count must drop from 1
        // to 0.
        Api.getDataService().callSuccess("20002", "1001").blockingFirst();
        home.findViewById(R.id.tv_refresh).performClick();
        assertTrue(waitFor(() -> text(home, R.id.tv_line_up_num).equals("前面还有 0 人等候")));
    }

    @Test
    public void searchOpensAnswerPageElseToast() throws Exception {
        EditText et = home(main()).findViewById(R.id.et_search);
        et.setText("宝宝发烧了怎么办");
        // A matched question starts a page for answer id 301; an unmatched one only toasts, and
        // nextStarted returning null shows nothing else was started.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent i = started();
        assertEquals(BackendServer.BASE + "query/answerPage?ids=301", url(web(open(i))));
        et.setText("怎么办");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> "没有搜索到答案！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void bannerAndShortcutsOpenScreensBehindLogin() {
        MainActivity m = main();
        View h = home(m);
        int[] gated = {R.id.tv_woyaoyuyue, R.id.tv_shengzhangfayyuceping, R.id.tv_jilushuju};
        // While logged out, the three gated shortcuts and banner pages 0 and 1 lead to
        // LoginActivity, while banner page 2 and the open shortcuts go straight to their screens
        // or tab 1.
        for (int id : gated) assertEquals("LoginActivity", after(m, h.findViewById(id)));
        assertEquals("LoginActivity", after(m, banner(h, 0)));
        assertEquals("LoginActivity", after(m, banner(h, 1)));
        assertEquals("tab1", after(m, banner(h, 2)));
        assertEquals("tab1", after(m, h.findViewById(R.id.tv_wentisucha)));
        assertEquals("VideoPianDuanActivity", after(m, h.findViewById(R.id.tv_shipinpianduan)));
        assertEquals("YangYuZhiNanActivity", after(m, h.findViewById(R.id.tv_yangyuzhinan)));
        AppRun.loginParent(ME);
        String[] opened = {"tab2", "tab3", "BabyRecordDataActivity"};
        // After login the same three shortcuts open tab 2, tab 3 and BabyRecordDataActivity, in
        // that order.
        for (int i = 0; i < 3; i++) assertEquals(opened[i], after(m, h.findViewById(gated[i])));
        assertEquals("tab3", after(m, banner(h, 0)));
        assertEquals("tab2", after(m, banner(h, 1)));
    }

    /** 轮播图翻到第 i 页，返回这一页。 */
    private static View banner(View home, int i) {
        ViewPager p = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        p.setCurrentItem(i, false);
        AppRun.idle(50);
        // ViewPager lays pages side by side and scrolls to the current one, so the child whose
        // left edge equals the pager's scrollX is the page in view.
        for (int c = 0; c < p.getChildCount(); c++) if (p.getChildAt(c).getLeft() == p.getScrollX()) return p.getChildAt(c);
        throw new AssertionError("banner page " + i);
    }

    @Test
    public void waitingPanelOnlyForUnfinishedOrderFromThreeHoursBeforeToTwoAfter() throws Exception {
        // 每位家长今天的预约（距现在的分钟数）和应显示的医生（null：不显示等候面板）；末位家长的预约已完成
        int[][] offsets = {{170}, {190}, {-110}, {-130}, {-130, 60}, {0}};
        // Trace: parent 0 at +170 min is inside three hours and shows expert 1001, while +190 is
        // outside. −110 is within two hours after, and −130 is not. Parent 4 has −130 with 1001
        // and +60 with 1003, so 1003's doctor shows. Parent 5's finished order shows nothing.
        String[] expect = {"王丽", null, "王丽", null, "刘芳", null};
        StringBuilder users = new StringBuilder(), orders = new StringBuilder();
        for (int u = 0; u < offsets.length; u++) {
            users.append(",{'phone':'1380013810").append(u).append("','password':'123456'}");
            // The format gives ids such as "341" for parent 4's second order and a time like
            // "now+60", since %+d always prints the sign; expert 1003 goes only to each second
            // order.
            for (int o = 0; o < offsets[u].length; o++)
                orders.append(String.format(",{'id':'3%d%d','phone':'1380013810%d','expert':'%s','day':0,'time':'now%+d','status':'%s'}",
                        u, o, u, o == 1 ? "1003" : "1001", offsets[u][o], u == 5 ? "完成" : "待连线"));
        }
        serve("users", "[" + users.substring(1) + "]", "orders", "[" + orders.substring(1) + "]");
        MainActivity m = main();
        BaseBean<?>[] last = {null};
        // observeForever keeps the latest orders result in last[0] without needing a lifecycle
        // owner.
        orders(m).observeForever(b -> last[0] = b);
        for (int u = 0; u < offsets.length; u++) {
            AppRun.loginParent("1380013810" + u);
            tapTab(m, 0);
            String first = "3" + u + "0";
            // Waits until the newest result's first order has this parent's id "3u0", so the panel
            // is not judged on the previous parent's data.
            assertTrue(waitFor(() -> last[0] != null && first.equals(((TodayOrderEntity) ((List<?>) last[0].getData()).get(0)).getOrder_id())));
            assertEquals("家长 " + u, expect[u] != null, waiting(home(m)));
            if (expect[u] != null) assertEquals("已预约连线 " + expect[u] + "医生", text(home(m), R.id.tv_line_expert));
        }
    }

    @SuppressWarnings("unchecked")
    private static android.arch.lifecycle.LiveData<BaseBean<List<TodayOrderEntity>>> orders(MainActivity m) throws Exception {
        // The view model is a private field of HomeFragment, read by reflection to reach its
        // LiveData of today's orders.
        Field f = HomeFragment.class.getDeclaredField("mHomeFragmentViewModel");
        f.setAccessible(true);
        return ((HomeFragmentViewModel) f.get(frag(m, HomeFragment.class))).getGetUserTodayOrder();
    }

    @Test
    public void queueCountsUnfinishedOrdersAheadInQueueOrder() throws Exception {
        // This parent holds order 4; order 1 is finished and order 5 comes later, so orders 2 and
        // 3 are ahead and the panel shows 2.
        serve("orders", "[{'id':'1','phone':'13800138001','expert':'1001','day':0,'time':'now-20','status':'完成'},"
                + "{'id':'2','phone':'13800138001','expert':'1001','day':0,'time':'now-10'},"
                + "{'id':'3','phone':'13800138002','expert':'1001','day':0,'time':'now+5'},"
                + "{'id':'4','phone':'13800138000','expert':'1001','day':0,'time':'now+10'},"
                + "{'id':'5','phone':'13800138002','expert':'1001','day':0,'time':'now+20'}]");
        AppRun.loginParent(ME);
        View home = home(main());
        assertTrue(waitFor(() -> text(home, R.id.tv_line_up_num).equals("前面还有 2 人等候")));
        java.util.Map<String, String> login = new java.util.HashMap<>();
        login.put("loginName", "13900139001");
        login.put("loginPwd", "123456");
        String expertToken = Api.getDataService().expertLogin(login).blockingFirst().getExpertToken();
        // An expert login supplies the token for yanhouOrder on order 2, which the assertion
        // expects to move behind this parent, leaving only order 3 ahead.
        Api.getDataService().yanhouOrder(expertToken, "2").blockingFirst();
        home.findViewById(R.id.tv_refresh).performClick();
        assertTrue("延后的排到队尾", waitFor(() -> text(home, R.id.tv_line_up_num).equals("前面还有 1 人等候")));
    }

    /** 后端换一份数据：默认数据里的几项换成给出的 JSON（单引号写）。 */
    private static void serve(String... keyJson) throws Exception {
        JsonObject d = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Arguments come in key, JSON pairs, and each pair replaces that top-level key in the
        // default data; an odd count fails on keyJson[i + 1].
        for (int i = 0; i < keyJson.length; i += 2) d.add(keyJson[i], new JsonParser().parse(keyJson[i + 1].replace('\'', '"')));
        // The merged data goes to a temporary file deleted when the JVM exits, and the server
        // restarts on that path.
        File f = File.createTempFile("backend", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), Collections.singletonList(d.toString()), StandardCharsets.UTF_8);
        BackendServer.start(f.getPath());
    }
}
