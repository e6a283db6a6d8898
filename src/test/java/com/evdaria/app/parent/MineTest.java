/*
 * Covers the logged-in parent's Mine tab: its web page and bridge, its entries to other screens,
 * the orders and settings screens, and logging out through a confirm dialog. Each test restarts
 * BackendServer and logs in first. answer checks the newest dialog's title before pressing a
 * button, and loggedIn reads the login state from AccountHepler.
 */
package com.evdaria.app.parent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.mine.MineFragment;
import com.evdaria.app.mine.MyOrderActivity;
import com.evdaria.app.mine.SettingActivity;
import com.evdaria.backend.BackendServer;
import com.syralio.oceans.pagingload.PagingLoadView;
import com.syralio.oceans.widget.TopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evdaria.app.parent.Screens.*;
import static org.junit.Assert.*;

/** “我的”标签、宝宝信息、我的订单、设置与关于、退出登录。 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void login() {
        BackendServer.start(null);
        AppRun.loginParent("13800138000");
    }

    @After
    public void close() {
        closeAll();
    }

    private static View mine(MainActivity m) {
        // Switches the pager to tab 4 first so the MineFragment view is the one on screen before
        // it is read.
        tapTab(m, 4);
        return frag(m, MineFragment.class).getView();
    }

    private static boolean loggedIn() {
        return AccountHepler.getInstance().isLogin(RuntimeEnvironment.getApplication());
    }

    /** 点对话框的按钮（是 / 否）。 */
    private static void answer(String title, int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE; the idle lets the click's
        // work finish before the caller checks.
        d.getButton(which).performClick();
        AppRun.idle(50);
    }

    @Test
    public void mineTabPageEntriesAndLogoutFromTopBar() throws Exception {
        MainActivity m = main();
        View mine = mine(m);
        assertEquals("https://www.app-server.example/diary3/baby/personal?phoneType=android&token=" + token(), url(web(mine)));
        // The goMyVideo bridge call is expected to start ForgerPasswordActivity with type 1, the
        // same Intent the settings screen's change-password entry starts.
        js(web(mine), "goMyVideo");
        Intent pwd = AppRun.nextStarted();
        assertEquals("com.evdaria.app.account.ForgerPasswordActivity", pwd.getComponent().getClassName());
        assertEquals(1, pwd.getIntExtra("type", 0));
        int[] ids = {R.id.tv_my_video, R.id.tv_my_order, R.id.tv_setting};
        String[] screens = {"MyVideoActivity", "MyOrderActivity", "SettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            assertEquals(screens[i], next());
        }
        ((TopBar) mine.findViewById(R.id.top_bar)).getTvRight().performClick();
        // Confirming the dialog opened by the top bar's right text logs out and returns the pager
        // to tab 0.
        answer("确认退出登录？", DialogInterface.BUTTON_POSITIVE);
        assertFalse(loggedIn());
        assertEquals(0, pager(m).getCurrentItem());
    }

    @Test
    public void babyInfoFromMineTabShowsServerPage() throws Exception {
        mine(main()).findViewById(R.id.tv_baby_info).performClick();
        Activity b = open(started());
        assertEquals("BabyInfoActivity", b.getClass().getSimpleName());
        assertEquals(BackendServer.BASE + "baby/babyinfoPage?uid=10001", url(web(b)));
    }

    @Test
    public void myOrdersSwitchBetweenTwoTabs() {
        Activity o = open(MyOrderActivity.class);
        assertEquals("图文订单 x5", orders(o));
        AppRun.click(o, "视频订单");
        assertEquals("视频订单 x5", orders(o));
    }

    private static String orders(Activity o) {
        RecyclerView rv = ((PagingLoadView) o.findViewById(R.id.pagingloadview)).getRecyclerView();
        // Reads the first child of row 0 as the order type and appends the row count, e.g. "视频订单
        // x5".
        return ((TextView) ((ViewGroup) row(rv, 0)).getChildAt(0)).getText() + " x" + rv.getAdapter().getItemCount();
    }

    @Test
    public void settingsChangePasswordAboutAndLogoutBackToHome() throws Exception {
        MainActivity m = main();
        // Opening the Mine tab first puts the pager on 4, so finding it on 0 at the end shows the
        // logout moved it.
        mine(m);
        Activity s = open(SettingActivity.class);
        AppRun.click(s, "修改密码");
        Intent pwd = AppRun.nextStarted();
        assertEquals("com.evdaria.app.account.ForgerPasswordActivity", pwd.getComponent().getClassName());
        assertEquals(1, pwd.getIntExtra("type", 0));
        AppRun.click(s, "关于我们");
        assertTrue(AppRun.texts(open(started())).contains("关于我们 | 宝宝日记"));
        AppRun.click(s, "退出登录");
        // Cancelling keeps the login and the settings screen; only confirming logs out and
        // finishes it.
        answer("确认退出登录？", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(loggedIn());
        assertFalse(s.isFinishing());
        AppRun.click(s, "退出登录");
        answer("确认退出登录？", DialogInterface.BUTTON_POSITIVE);
        assertFalse(loggedIn());
        assertTrue(s.isFinishing());
        assertEquals(0, pager(m).getCurrentItem());
    }
}
