/*
 * Robolectric tests of the start-up routing. They cover where the splash screen sends the user,
 * based on first run, stored user type and login. They also check the guide pager with its
 * indicator dots and the identity choice that stores the user type. Each test reads the started
 * screen as a Class from the next started intent.
 */
package com.evdaria.app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ChoiceShenFenActivity;
import com.evdaria.app.account.ExpertLoginActivity;
import com.evdaria.app.expert.ExpertMainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 闪屏的分流、引导页、选择身份。 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Application context used for every AccountHepler read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void splashRoutesByFirstRunUserTypeAndLogIn() {
        // The steps depend on one another in order: the first launch goes to the guide, and the
        // second goes to the home page, which shows the first run left a mark.
        assertEquals(GuidenceActivity.class, splashTo());
        assertEquals(MainActivity.class, splashTo());
        // No NIM account is logged in before any login.
        assertNull(nimAccount());
        AppRun.loginParent("13800138000");
        // After a parent login the splash still routes to the home page and logs NIM in with the
        // same phone number.
        assertEquals(MainActivity.class, splashTo());
        assertEquals("13800138000", nimAccount());
        AccountHepler.getInstance().logout(app);
        // After logout, user type 1 sends the splash to expert login until an expert logs in.
        AccountHepler.getInstance().saveUserType(app, 1);
        assertEquals(ExpertLoginActivity.class, splashTo());
        AppRun.loginExpert("13900139001");
        assertEquals(ExpertMainActivity.class, splashTo());
        assertEquals("13900139001", nimAccount());
    }

    @Test
    public void guideShowsThreePagesWithDotsThenIdentityChoice() {
        Activity guide = AppRun.launch(GuidenceActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        ViewGroup dots = guide.findViewById(R.id.indicater_container);
        // Pages and dots must match one for one: three of each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // The start button text must not appear while the first page is shown.
        assertFalse(AppRun.texts(guide).contains("立即体验"));
        // Index 2 is the last page; after the move, only its dot is expected to be selected.
        pager.setCurrentItem(2);
        AppRun.idle(500);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        AppRun.click(guide, "立即体验");
        assertEquals(ChoiceShenFenActivity.class, next());
        // The guide must finish itself so that back does not return to it.
        assertTrue(guide.isFinishing());
        // A fresh guide is launched because the first one has finished; skipping from page 0 must
        // reach the same choice screen.
        AppRun.click(AppRun.launch(GuidenceActivity.class), "跳过");
        assertEquals(ChoiceShenFenActivity.class, next());
    }

    @Test
    public void identityChoiceSavesUserType() {
        // Expert is chosen first and parent second, so the stored type must change from 1 to 0,
        // which shows it is saved on every confirm and not only the first time.
        assertEquals(ExpertLoginActivity.class, choose("专家"));
        assertEquals(1, AccountHepler.getInstance().getUserType(app));
        assertEquals(MainActivity.class, choose("家长"));
        assertEquals(0, AccountHepler.getInstance().getUserType(app));
    }

    /**
     * Picks the option by its visible text, then confirms; the choice screen must finish, and the
     * class of the screen it started is returned.
     */
    private Class<?> choose(String who) {
        Activity a = AppRun.launch(ChoiceShenFenActivity.class);
        AppRun.click(a, who);
        AppRun.click(a, "确定");
        assertTrue(a.isFinishing());
        return next();
    }

    /** 闪屏淡入之后打开的界面。 */
    private static Class<?> splashTo() {
        // Launches the splash screen and then waits 1500 ms of idle time. It asserts the splash
        // has finished and returns what it started.
        Activity splash = AppRun.launch(SplashActivity.class);
        AppRun.idle(1500);
        assertTrue(splash.isFinishing());
        return next();
    }

    private static Class<?> next() {
        Intent i = AppRun.nextStarted();
        try {
            // Returns null when nothing was started; a class name that cannot be loaded becomes an
            // AssertionError, so callers need no throws clause.
            return i == null ? null : Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String nimAccount() {
        // Returns the account the NIM AuthService reports as logged in; the test expects null
        // before any login.
        return NIMClient.getService(AuthService.class).getLoginAccount();
    }
}
