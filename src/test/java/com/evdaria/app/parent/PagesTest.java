/*
 * Checks the web-based parent screens with a logged-in parent. Each page's URL must carry the
 * saved token, the guide also shows tag rows, and two screens must recover from a failed load.
 * failsThenRefreshes and backWalksWebHistory hold the shared steps, and pressBack sends a full
 * back key press through the activity.
 */
package com.evdaria.app.parent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.home.BabyCePingFragment;
import com.evdaria.app.home.BabyRecordDataActivity;
import com.evdaria.app.home.YangYuZhiNanActivity;
import com.evdaria.app.http.H5Url;
import com.evdaria.app.quickcheck.QuickCheckFragment;
import com.evdaria.app.videoline.VideoLineFragment;
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evdaria.app.AppRun.waitFor;
import static com.evdaria.app.parent.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 网页类界面：养育指南、问题速查、我要预约、成长测评、宝宝记录。 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Before
    public void login() {
        BackendServer.start(null);
        AppRun.loginParent("13800138000");
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void parentingGuideShowsPageWithTokenTagsAndBacksThroughHistory() {
        Activity y = open(YangYuZhiNanActivity.class);
        assertEquals("https://www.parenting-app.example/diary3/orders/bringup?&token=" + token(), url(web(y)));
        RecyclerView tags = y.findViewById(R.id.recycler_view);
        // Eight tag rows are expected, and the first child of row 0's flow layout is a tag label.
        assertEquals(8, tags.getAdapter().getItemCount());
        assertEquals("哈哈哈", ((TextView) ((ViewGroup) row(tags, 0).findViewById(R.id.flow)).getChildAt(0)).getText().toString());
        backWalksWebHistory(y);
    }

    @Test
    public void quickCheckTabShowsPageWithToken() {
        MainActivity m = main();
        tapTab(m, 1);
        assertEquals(1, pager(m).getCurrentItem());
        assertEquals("https://www.app.example/diary3/orders/childcare?&token=" + token(), url(web(frag(m, QuickCheckFragment.class).getView())));
    }

    @Test
    public void bookingTabShowsPageWithToken() {
        MainActivity m = main();
        tapTab(m, 2);
        assertEquals(2, pager(m).getCurrentItem());
        // The booking URL is built from H5Url.Expert_YuYue with phoneType ahead of the token.
        assertEquals(H5Url.Expert_YuYue + "?phoneType=android&token=" + token(), url(web(frag(m, VideoLineFragment.class).getView())));
    }

    @Test
    public void growthTestTabShowsServerPageAfterFailureAndRefresh() {
        MainActivity m = main();
        // Restarting the backend after @Before logged in leaves the saved token unknown to it, so
        // the tab first shows the load-failure view.
        BackendServer.start(null);
        tapTab(m, 3);
        assertEquals(3, pager(m).getCurrentItem());
        failsThenRefreshes(frag(m, BabyCePingFragment.class).getView(), "baby/growthPage");
    }

    @Test
    public void babyRecordsShowServerPageAfterFailureAndBackThroughHistory() {
        BackendServer.start(null);
        Activity r = open(BabyRecordDataActivity.class);
        failsThenRefreshes(r.getWindow().getDecorView(), "baby/growthrecordsPage");
        backWalksWebHistory(r);
    }

    /** 登录已过期（后端不认这个 token）：显示加载失败；重新登录后点“点击刷新”，加载后端给的页面。 */
    private static void failsThenRefreshes(View root, String page) {
        LoadFailView fail = root.findViewById(R.id.load_fail_view);
        assertTrue(waitFor(() -> fail.getVisibility() == View.VISIBLE));
        // While failed, the WebView has loaded no URL at all.
        assertNull(shadowOf(web(root)).getLastLoadedUrl());
        AppRun.loginParent("13800138000");
        // Logging in again gives a token the restarted backend knows; tvRefresh then retries, and
        // the view hides once the page loads with uid 10001.
        fail.tvRefresh.performClick();
        assertTrue(waitFor(() -> fail.getVisibility() == View.GONE));
        assertEquals(BackendServer.BASE + page + "?uid=10001", url(web(root)));
    }

    /** 网页里点开过一页时，返回键先回到上一页；再按才离开界面。 */
    private static void backWalksWebHistory(Activity a) {
        WebView w = web(a);
        String page = url(w);
        shadowOf(w).pushEntryToHistory(page);
        // Two history entries, the page and page#2, make the first back press go back to the page
        // inside the WebView instead of leaving.
        shadowOf(w).pushEntryToHistory(page + "#2");
        pressBack(a);
        assertEquals(page, w.getOriginalUrl());
        assertFalse(a.isFinishing());
        pressBack(a);
        assertTrue(a.isFinishing());
    }

    private static void pressBack(Activity a) {
        // Both down and up events are sent because Activity starts tracking the back key on down
        // and calls onBackPressed on the matching up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.idle(50);
    }
}
