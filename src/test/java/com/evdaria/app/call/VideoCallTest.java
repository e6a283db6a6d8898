/*
 * Drives the parent home screen and the expert screens through whole video calls, using the stub
 * backend (BackendServer) and a simulated far party (RemoteParty). It covers answering and placing
 * calls, the waiting-panel time window, the expert countdown and call button, the 15-minute limit
 * and the recordings saved per call. setUp restarts the backend and empties RxBus before each
 * test. viaSplash, expertMain and expertCall build the starting screen in that order of
 * dependency. orders() swaps in a fresh set of today's orders, and saved() reads back the
 * recording list that the screens under test write. The clock only moves when the main looper is
 * advanced, through run() or AppRun.idle.
 */
package com.evdaria.app.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ExpertLoginActivity;
import com.evdaria.app.entity.ExpertTodayOrderBean;
import com.evdaria.app.expert.ExpertAcountManagerActivity;
import com.evdaria.app.expert.ExpertMainActivity;
import com.evdaria.app.expert.ExpertMyVideoActivity;
import com.evdaria.app.expert.ExpertOrderListActivity;
import com.evdaria.app.expert.ExpertPersionInfoActivity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;
import com.evdaria.app.viewmodel.ExpertViewModel;
import com.evdaria.app.mine.MyVideoActivity;
import com.evdaria.app.splash.SplashActivity;
import com.evdaria.app.widget.WebLoadingView;
import com.evdaria.backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.RemoteParty;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 视频通话：家长在首页接听（14）、专家主页（30）、专家呼叫（31）、专家网页（33），以及时间窗口、倒计时、提醒和录像配对的规则。 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * PARENT and BOOKED are parent accounts with bookings, and EXPERT is the expert account that
     * calls them or is called.
     */
    private static final String PARENT = "13800138000", BOOKED = "13800138001", EXPERT = "13900139001";
    @Before
    public void setUp() throws Exception {
        // null passes no data file, so every test starts from the same backend state; orders()
        // restarts it later with a rewritten copy.
        BackendServer.start(null);
        // 之前的测试留下、没有销毁的首页也登记在 RxBus 上，会一起接到来电
        Field f = RxBus.get().getClass().getDeclaredField("subscribersByType");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(RxBus.get())).clear();
    }

    @Test
    public void parentAnswersExpertCallOnHome() throws Exception {
        Activity main = viaSplash(false, PARENT);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("已预约连线 王丽医生")));
        // The far party rings; idle(100) lets the incoming call reach the home screen before the
        // toast and panels are checked.
        RemoteParty.call(EXPERT);
        AppRun.idle(100);
        assertEquals("来电话了", ShadowToast.getTextOfLatestToast());
        // While ringing, the call panel (fragment) replaces both the expert list (recycler) and
        // the waiting panel (rv_before).
        assertTrue(shown(main, R.id.fragment) && !shown(main, R.id.recycler) && !shown(main, R.id.rv_before));
        AppRun.click(main, "接听");
        assertTrue(RemoteParty.isOnCall() && AppRun.texts(main).contains("通话中"));
        RemoteParty.hangUp();
        // 通话已报给服务器（订单完成），刷新后回到专家列表而不是等候面板
        assertTrue(AppRun.waitFor(() -> shown(main, R.id.recycler) && !shown(main, R.id.fragment)));
        assertFalse(shown(main, R.id.rv_before));
        // The second call is answered the same way and then ended from this side with 挂断, covering
        // the local hang-up path.
        answer(main);
        AppRun.click(main, "挂断");
        assertTrue(AppRun.waitFor(() -> !RemoteParty.isOnCall() && shown(main, R.id.recycler) && !shown(main, R.id.fragment)));
        // 没接的来电不录像；接过的两通各存一条（专家的和本方的两个文件），我的录像列出它们
        RemoteParty.call(EXPERT);
        AppRun.idle(100);
        // This third call is hung up by the far party before anyone answers, so it must add no
        // recording.
        RemoteParty.hangUp();
        assertTrue(AppRun.waitFor(() -> shown(main, R.id.recycler) && !shown(main, R.id.fragment)));
        List<String> saved = saved();
        assertEquals(2, saved.size());
        for (String entry : saved) {
            // Each entry is the far party's file, then this side's file, joined by a comma; each
            // name is digits, a dash and the account.
            assertTrue(entry, entry.matches("/.*/\\d+-" + EXPERT + "\\.mp4,/.*/\\d+-" + PARENT + "\\.mp4"));
            for (String path : entry.split(",")) assertTrue(new File(path).isFile());
            // 65000 ms is registered for the first file of each entry, which the list shows as 65
            // s = 01:05.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(entry.split(",")[0]), new ShadowMediaPlayer.MediaInfo(65000, 0));
        }
        assertTrue(AppRun.texts(AppRun.launch(MyVideoActivity.class)).matches(".*管理 \\| 时长：01:05 \\| [-: \\d]+ \\| 时长：01:05 \\| [-: \\d]+"));
    }

    @Test
    public void homeCallWarnsAtThreeAndOneMinuteAndEndsAtFifteen() throws Exception {
        Activity main = viaSplash(false, PARENT);
        answer(main);
        limit();
        assertTrue(AppRun.waitFor(() -> shown(main, R.id.recycler) && !shown(main, R.id.fragment)));
        assertEquals(1, saved().size());
    }

    @Test
    public void homeWaitingPanelFromThreeHoursBeforeToTwoHoursAfter() throws Exception {
        // The offsets in orders() decide the cases: -122 min is more than two hours past, -119 is
        // completed and -118 is the first one inside the window, so t[2] is shown.
        String[] t = orders();
        AppRun.loginParent(PARENT);
        Activity main = AppRun.launch(MainActivity.class);
        // 早于两小时前的、已完成的跳过，取第一个在窗口里的
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("预计 " + t[2] + " 分开始")));
        // Order id 32 is the third order (ids run 30 + index), the one at -118, so completing it
        // leaves only the order at +182.
        Api.getDataService().callSuccess("32", "1001").blockingFirst();
        AppRun.click(main, "首页");
        // 剩下的一个在三小时以后，还不算等候
        assertTrue(AppRun.waitFor(() -> shown(main, R.id.recycler) && !shown(main, R.id.rv_before)));
        // BOOKED's order at +178 minutes falls inside the three-hour lead, so that parent sees it
        // with its expert's name.
        AppRun.loginParent(BOOKED);
        Activity other = AppRun.launch(MainActivity.class);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(other).contains("已预约连线 陈明医生 | 预计 " + t[4] + " 分开始")));
    }

    @Test
    public void expertCountdownAndCallButtonFollowTheOrderTime() throws Exception {
        orders();
        assertEquals("连线已经开始", countdown("13900139001", true));
        // 2 h 58 min is 178 minutes; the 5[78] allows one minute less when seconds have passed
        // since orders() read the clock.
        assertTrue(countdown("13900139002", true).matches("还有 2 小时  5[78] 分 开始"));
        assertEquals("连线已经结束", countdown("13900139003", false));
    }

    @Test
    public void expertCountdownStopsWithoutACurrentOrderAndWithTheScreen() throws Exception {
        Activity m = expertMain();
        // The view model and its LiveData are private, so they are read by reflection; pushing
        // into them stands in for a server reply.
        DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> today = ((ExpertViewModel) field(m, "mExpertViewModel")).getExpertTodayOrderBean();
        AppRun.idle(1000); // 打开时的两次列表请求（initView、onResume）都已回来
        // 刷新回来的列表是空的：之后的每分钟一跳不再亮出呼叫按钮
        today.onNext(new Gson().fromJson("{\"status\":1,\"data\":[]}", new TypeToken<BaseBean<List<ExpertTodayOrderBean>>>() {
        }.getType()));
        // Draining the main looper delivers the empty list to observers before the timer tick
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        tick(m);
        assertFalse(shown(m, R.id.tv_call));
        // onResume asks the server again, and the server still has a current order, so the call
        // button comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(m);
        assertTrue(AppRun.waitFor(() -> shown(m, R.id.tv_call)));
        // 刷新失败先到主线程，这一跳的界面更新排在它后面
        today.onError(new java.net.ConnectException());
        tick(m);
        assertFalse(shown(m, R.id.tv_call));
        // The Timer is taken before destroy so that, afterwards, the test can check it was
        // cancelled.
        Timer timer = (Timer) field(m, "mTimer");
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(m);
        // 页面销毁时倒计时的定时器一起停掉
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    /** 专家主页倒计时的一跳（计时线程上跑），再让主线程处理它交来的界面更新 */
    private static void tick(Activity m) throws Exception {
        // run() is called on a fresh thread rather than by the Timer, so one tick happens now;
        // join waits for it, and idle then handles whatever it posted.
        Thread t = new Thread((TimerTask) field(m, "mTimerTask"));
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getDeclaredField searches only the object's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void expertMainShowsTodayBookingsAndLinks() throws Exception {
        Activity m = expertMain();
        String token = AccountHepler.getInstance().getToken(m);
        // Three bookings are listed by phone; the first one's countdown must read under 20 minutes
        // (0 hours, 0–19 minutes) with the call button shown.
        assertTrue(AppRun.texts(m).matches(".*市妇幼保健院王丽 \\| 退出登录 \\| 今天预约连线的用户：3 人 \\| .*"
                + " \\| 13800138000 \\| 13800138001 \\| 13800138000 \\| \\d\\d:\\d\\d 开始连线 \\| 还有 0 小时  1?\\d 分 开始 \\| 发起连线 .*"));
        assertEquals("https://app.example/diary3/expert/expertIntro?expertToken=" + token, url(m));
        View list = m.findViewById(R.id.recycler_view);
        // iv_tobig toggles the booking list between GONE and VISIBLE on each click.
        m.findViewById(R.id.iv_tobig).performClick();
        assertEquals(View.GONE, list.getVisibility());
        m.findViewById(R.id.iv_tobig).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        AppRun.click(m, "我的录像");
        // nextStarted returns the intent of the next started activity, so only the target class is
        // checked here.
        assertEquals(ExpertMyVideoActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        AppRun.click(m, "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(ExpertLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AccountHepler.getInstance().isLogin(m));
    }

    @Test
    public void expertWebPagesCarryTheToken() throws Exception {
        Activity m = expertMain();
        String token = AccountHepler.getInstance().getToken(m);
        // Each label is paired by index with a URL prefix here and with the activity class in
        // screens; the token is appended as expertToken.
        String[][] pages = {{"预约日程", "https://www.app.example/diary3/orders/expertOrder"},
                {"自我介绍", "https://www.app.example/diary3/expert/expertIntro"},
                {"市妇幼保健院王丽", "https://www.app.example/diary3/expert/updatePwd"}};
        Class<?>[] screens = {ExpertOrderListActivity.class, ExpertPersionInfoActivity.class, ExpertAcountManagerActivity.class};
        for (int i = 0; i < 3; i++) {
            AppRun.click(m, pages[i][0]);
            Activity page = AppRun.followNext();
            assertEquals(screens[i], page.getClass());
            assertEquals(pages[i][1] + "?expertToken=" + token, url(page));
        }
    }

    @Test
    public void expertCallsBookedParentAndRecordsTheCall() throws Exception {
        Activity m = expertCall();
        // The current booking's parent is BOOKED, so placing the call must ring that account.
        assertEquals(BOOKED, RemoteParty.callee());
        assertTrue(AppRun.texts(m).contains("正在呼叫 " + BOOKED));
        RemoteParty.agree();
        assertTrue(RemoteParty.isOnCall() && AppRun.texts(m).contains("对方画面：" + BOOKED + " | 本方画面：" + EXPERT));
        AppRun.click(m, "挂断");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(m).contains("发起连线")));
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(RemoteParty.isOnCall());
        List<String> saved = saved();
        assertEquals(1, saved.size());
        // As on the parent side, the far party's file (BOOKED) comes first and this side's file
        // (EXPERT) second.
        assertTrue(saved.get(0), saved.get(0).matches("/.*/\\d+-" + BOOKED + "\\.mp4,/.*/\\d+-" + EXPERT + "\\.mp4"));
        for (String path : saved.get(0).split(",")) assertTrue(new File(path).isFile());
    }

    @Test
    public void busyRejectedOrUnansweredCallPutsTheOrderBack() throws Exception {
        Activity m = expertMain();
        // callee, toast and far are read by the same index: each round a different failure, each
        // with its expected toast.
        String[] callee = {BOOKED, PARENT, BOOKED}, toast = {"对方正忙", "对方拒绝接听", "对方无应答"};
        Runnable[] far = {RemoteParty::busy, RemoteParty::reject, RemoteParty::noAnswer};
        // The connect time shown is recorded before each round so the test can tell when the next
        // order becomes current.
        TextView connect = m.findViewById(R.id.tv_connect_time);
        List<String> times = new ArrayList<>();
        String token = AccountHepler.getInstance().getToken(m);
        for (int i = 0; i < 3; i++) {
            times.add(connect.getText().toString());
            // The queue is snapshotted before calling so the wait below can detect that the server
            // has reordered it.
            String queue = queue(token);
            AppRun.click(m, "发起连线");
            assertEquals(callee[i], RemoteParty.callee());
            far[i].run();
            // 服务器把这一单排到队尾。挂断时的刷新可能先于它到达服务器，回到本页（onResume）再请求一次，下一单成为当前预约
            assertTrue(AppRun.waitFor(() -> AppRun.texts(m).contains("发起连线") && !queue.equals(queue(token))));
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(m);
            // The wait ends once the connect time differs from the one recorded for this round,
            // which shows the current order has moved on.
            assertTrue(AppRun.waitFor(() -> !connect.getText().toString().equals(times.get(times.size() - 1))));
            assertEquals(toast[i], ShadowToast.getTextOfLatestToast());
        }
        // The assertions here fix how the order rotates: after three failures the first order's
        // time is back, and the current time matches the second round's.
        assertEquals(times.get(0), times.get(2));
        assertEquals(times.get(1), connect.getText().toString());
        // Calls that were never connected save no recording.
        assertEquals(0, saved().size());
    }

    @Test
    public void expertCallEndsAtFifteenMinutesAndKeepsEachRecordingPairOnce() throws Exception {
        Activity m = expertCall();
        RemoteParty.agree();
        limit();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(m).contains("发起连线")));
        List<String> saved = saved();
        assertEquals(1, saved.size());
        // 组件再报一遍同一通话的两个文件，再报一对，其中第一个文件报了两次
        String[] pair = saved.get(0).split(",");
        // The same pair is reported again, then c twice and d once; only one new entry, "c,d", may
        // appear, so duplicates add nothing.
        report(BOOKED, pair[0], EXPERT, pair[1], BOOKED, "/r/c.mp4", BOOKED, "/r/c.mp4", EXPERT, "/r/d.mp4");
        saved.add("/r/c.mp4,/r/d.mp4");
        assertEquals(saved, saved());
    }

    /** 15 分钟限时：12 分钟时提醒剩三分钟、14 分钟时提醒剩一分钟，各一次，到时挂断 */
    private static void limit() {
        int n = ShadowToast.shownToastCount();
        // 11 min 59 s is 719 s, just short of the 12-minute mark, so no warning toast has appeared
        // yet.
        run(11 * 60 + 59);
        assertEquals(n, ShadowToast.shownToastCount());
        // Two more seconds reach 12:01, past 12 minutes, so the three-minute warning shows.
        run(2);
        assertEquals("请注意，连线时间还剩三分钟", ShadowToast.getTextOfLatestToast());
        // 118 s more reaches 13:59; the count n+1 shows only one warning so far.
        run(118);
        assertEquals(n + 1, ShadowToast.shownToastCount());
        // Two more seconds reach 14:01, past 14 minutes, so the one-minute warning shows.
        run(2);
        assertEquals("请注意，连线时间还剩一分钟", ShadowToast.getTextOfLatestToast());
        // At 14:59 the call is still on and no third toast has come.
        run(58);
        assertTrue(RemoteParty.isOnCall());
        assertEquals(n + 2, ShadowToast.shownToastCount());
        // At 15:01 the limit has passed, and the call must end.
        run(2);
        assertTrue(AppRun.waitFor(() -> !RemoteParty.isOnCall()));
    }

    private static void answer(Activity main) {
        // The expert rings, idle lets the home screen show the call panel, and 接听 answers it.
        RemoteParty.call(EXPERT);
        AppRun.idle(100);
        AppRun.click(main, "接听");
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every message that falls due,
     * so the call timers fire here.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Activity viaSplash(boolean expert, String who) throws Exception {
        if (expert) AppRun.loginExpert(who);
        else AppRun.loginParent(who);
        // Mode 0 is MODE_PRIVATE; the character '1' is written to the app's private splash file
        // before the splash screen starts.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("splash", 0)) {
            out.write('1');
        }
        AppRun.launch(SplashActivity.class);
        // 1.5 s of idle lets the splash screen move on, and followNext opens whatever screen it
        // started.
        AppRun.idle(1500);
        return AppRun.followNext();
    }

    private static Activity expertMain() throws Exception {
        Activity m = viaSplash(true, EXPERT);
        // 发起连线 appears only once today's booking list has arrived, so the helper returns a fully
        // loaded screen.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(m).contains("发起连线")));
        return m;
    }

    private static Activity expertCall() throws Exception {
        Activity m = expertMain();
        AppRun.click(m, "发起连线");
        return m;
    }

    private static String countdown(String expert, boolean button) {
        AppRun.loginExpert(expert);
        Activity m = AppRun.launch(ExpertMainActivity.class);
        TextView text = m.findViewById(R.id.tv_start_time);
        // The wait ends once the countdown text is non-empty; the call button's visibility is then
        // checked against the expected value.
        assertTrue(AppRun.waitFor(() -> text.length() > 0));
        assertEquals(button, shown(m, R.id.tv_call));
        return text.getText().toString();
    }

    /** 换一组今天的订单（时刻按此刻的分钟数偏移），返回各单的时刻 */
    private static String[] orders() throws Exception {
        // Each row is phone, expert id, minute offset from now, and status (null or 完成).
        String[][] o = {{PARENT, "1001", "-122", null}, {PARENT, "1001", "-119", "完成"}, {PARENT, "1001", "-118", null},
                {PARENT, "1003", "182", null}, {BOOKED, "1002", "178", null}};
        String[] t = new String[o.length];
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < o.length; i++) {
            // LocalTime.toString starts with HH:mm, so the first five characters give the clock
            // time shown in the app.
            t[i] = LocalTime.now().plusMinutes(Integer.parseInt(o[i][2])).toString().substring(0, 5);
            // Ids are 30 + index. A null status is formatted by %s as the bare word null, which is
            // JSON null; a set status is wrapped in quotes.
            json.append(i == 0 ? "" : ",").append(String.format("{\"id\":\"%d\",\"phone\":\"%s\",\"expert\":\"%s\",\"day\":0,\"time\":\"%s\",\"status\":%s}",
                    30 + i, o[i][0], o[i][1], t[i], o[i][3] == null ? null : "\"" + o[i][3] + "\""));
        }
        Path file = Files.createTempFile("orders", ".json");
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8);
        // (?s) lets . cross line breaks, and the lazy .*? stops at the first ]; that span is what
        // gets replaced by the new orders array.
        Files.write(file, data.replaceFirst("(?s)\"orders\": \\[.*?]", "\"orders\": [" + json + "]").getBytes(StandardCharsets.UTF_8));
        BackendServer.start(file.toString());
        return t;
    }

    /** 服务器上专家今天各单的顺序 */
    private static String queue(String token) {
        StringBuilder ids = new StringBuilder();
        // The ids come back in server order, each followed by a comma, e.g. "30,31,", so a reorder
        // changes the string.
        for (ExpertTodayOrderBean o : Api.getDataService().getExpertTodayOrder(token).blockingFirst().getData()) ids.append(o.getOrder_id()).append(',');
        return ids.toString();
    }

    /** 本方（云信账号）的录像列表：MyVideoActivity 和 ExpertMyVideoActivity 读的那份 */
    private static List<String> saved() {
        // The list is stored per chat account under the name account + EnvironDataList:
        // EnvironNums holds the count and item_0, item_1 … hold the entries.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", 0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < sp.getInt("EnvironNums", 0); i++) list.add(sp.getString("item_" + i, null));
        return list;
    }

    /** 扮演音视频组件报告录制文件（账号、路径成对） */
    @SuppressWarnings("unchecked")
    private static void report(String... accountPath) throws Exception {
        // stateObservers is private, so it is read by reflection; every registered observer gets
        // each account/path pair in the order given.
        Field f = AVChatManager.class.getDeclaredField("stateObservers");
        f.setAccessible(true);
        for (int i = 0; i < accountPath.length; i += 2) {
            for (AVChatStateObserver o : (List<AVChatStateObserver>) f.get(AVChatManager.getInstance())) {
                o.onAVRecordingCompletion(accountPath[i], accountPath[i + 1]);
            }
        }
    }

    private static String url(Activity a) {
        // Reads the last URL loaded into the shadow WebView inside the WebLoadingView.
        return shadowOf(((WebLoadingView) a.findViewById(R.id.webview)).getWebView()).getLastLoadedUrl();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
