/*
 * Drives the account screens through Robolectric against BackendServer. open builds and records
 * each activity; submit fills the fields, clicks and waits for an exact toast; logIn and next
 * report which screen was started afterwards. Results are checked through AccountHepler's stored
 * values and NIMClient's login account. tearDown destroys every opened activity and resets the
 * backend data between tests.
 */
package com.evdaria.app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.expert.ExpertMainActivity;
import com.evdaria.app.wxapi.WXEntryActivity;
import com.evdaria.backend.BackendServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.syralio.oceans.global.account.LoginStateChangeable;
import com.syralio.oceans.ob.SuperObservableManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 注册、手机号登录、忘记密码、微信和 QQ 登录、专家登录和忘记密码、帐号存储，以及这些界面的输入检查。 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Class names compared against the component of the next started intent.
     */
    private static final String MAIN = MainActivity.class.getName(), EXPERT_MAIN = ExpertMainActivity.class.getName();
    private final Context app = RuntimeEnvironment.getApplication();
    private final AccountHepler account = AccountHepler.getInstance();
    /**
     * Every controller created by open, so tearDown can destroy each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // 登录页在 RxBus 上登记着，关掉它们；改过的后端数据还原
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        BackendServer.start(null);
    }

    @Test
    public void registerWithSmsCodeAndCountdown() {
        Activity a = open(RegisterActivity.class, new Intent());
        submit(a, R.id.tv_code, "验证码已发送，请注意查收！", R.id.et_tel, "13700137000");
        TextView code = a.findViewById(R.id.tv_code);
        // The first countdown tick may or may not have run yet, so both 60s and 59s are accepted.
        assertTrue(code.getText().toString().matches("(59|60)s"));
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s of looper time the label reads 30s or 29s, and the button stays disabled.
        assertTrue(code.getText().toString().matches("(29|30)s"));
        assertFalse(code.isClickable());
        // 31 more seconds, 61 in all, passes the end of the 60 s countdown, which restores the
        // label and clickability.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("验证码", code.getText().toString());
        assertTrue(code.isClickable());
        // lastSmsCode reads the code the backend generated for this number.
        submit(a, R.id.tv_register, "注册成功！", R.id.et_code, BackendServer.lastSmsCode("13700137000"),
                R.id.et_password, "abc123", R.id.et_password_again, "abc123");
        assertTrue(a.isFinishing());
        assertEquals(MAIN, logIn(LoginActivity.class, "13700137000", "abc123", "登录成功！"));
    }

    @Test
    public void phoneLogInStoresAccountAndLogsInToNim() {
        assertEquals(MAIN, logIn(LoginActivity.class, "13800138000", "123456", "登录成功！"));
        assertTrue(account.isLogin(app));
        assertEquals("13800138000", account.getPhoneNum(app));
        assertFalse(account.getToken(app).isEmpty());
        assertEquals("13800138000", nimAccount());
    }

    @Test
    public void phoneLogInChecksInputAndServerAnswer() {
        // Each case expects its exact toast, and assertNull confirms that no screen was started.
        assertNull(logIn(LoginActivity.class, "", "123456", "请输入手机号码！"));
        assertNull(logIn(LoginActivity.class, "1380013800", "123456", "请输入正确的手机号码！"));
        assertNull(logIn(LoginActivity.class, "13800138000", "", "请输入密码！"));
        assertNull(logIn(LoginActivity.class, "13700000000", "123456", "手机号未注册，请先进行注册！"));
        assertNull(logIn(LoginActivity.class, "13800138000", "654321", "密码错误，请重新填写！"));
        // None of the failed attempts may leave an account stored.
        assertFalse(account.isLogin(app));
    }

    @Test
    public void changePasswordWithSmsCode() {
        // Extra type 1 gives the screen its change-password title; without it the same screen
        // shows the forgot-password title, as the next test checks.
        Activity a = open(ForgerPasswordActivity.class, new Intent().putExtra("type", 1));
        assertTrue(AppRun.texts(a).contains("修改密码"));
        submit(a, R.id.tv_code, "验证码已发送，请注意查收！", R.id.et_tel, "13800138001");
        submit(a, R.id.tv_sure, "密码修改成功！", R.id.et_code, BackendServer.lastSmsCode("13800138001"),
                R.id.et_password, "654321", R.id.et_password_again, "654321");
        assertTrue(a.isFinishing());
        assertEquals(MAIN, logIn(LoginActivity.class, "13800138001", "654321", "登录成功！"));
    }

    @Test
    public void registerAndForgotPasswordCheckInput() {
        assertTrue(AppRun.texts(open(ForgerPasswordActivity.class, new Intent())).contains("忘记密码"));
        submit(open(ForgerPasswordActivity.class, new Intent()), R.id.tv_code, "手机号未注册，请先进行注册！", R.id.et_tel, "13700000000");
        // The latest dialog must be closed again once the server rejects the number.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        submit(open(RegisterActivity.class, new Intent()), R.id.tv_code, "手机号已被注册！", R.id.et_tel, "13800138000");
        // Runs the same field checks on both screens, opening a fresh one for each; sure is the
        // submit button id.
        for (int sure : new int[]{R.id.tv_register, R.id.tv_sure}) {
            Activity a = open(sure == R.id.tv_sure ? ForgerPasswordActivity.class : RegisterActivity.class, new Intent());
            submit(a, R.id.tv_code, "请输入手机号码！");
            submit(a, R.id.tv_code, "请输入正确的手机号码！", R.id.et_tel, "1380013800");
            // The 10-digit number is still in the field, so the submit button reports the format
            // error first.
            submit(a, sure, "请输入正确的手机号码！");
            submit(a, sure, "请输入手机号码！", R.id.et_tel, "");
            // Fields keep their text between submits, so each step adds one field, and the
            // sequence of toasts shows the order in which the screen checks its input.
            submit(a, sure, "请输入验证码！", R.id.et_tel, "13800138000");
            submit(a, sure, "请输入密码！", R.id.et_code, "123456");
            submit(a, sure, "请重复输入一次密码！", R.id.et_password, "abc123");
            submit(a, sure, "两次密码输入不一致！", R.id.et_password_again, "abc124");
            // No validation failure may close the screen.
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void weChatLogIn() {
        Activity a = open(LoginActivity.class, new Intent());
        a.findViewById(R.id.iv_weixin).performClick();
        // Only the target package is checked; nextStarted consumes this intent.
        assertEquals("com.tencent.mm", AppRun.nextStarted().getComponent().getPackageName());
        // 扮演微信：带着授权结果打开 WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "081AbCdE0wx";
        resp.state = "wxpay_test";
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras, from which the SDK rebuilds the
        // response.
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The extras carry the message content, SDK version, package and a checksum the SDK
        // computes from those three, so handleIntent accepts the message and calls onResp.
        AppRun.launch(WXEntryActivity.class, new Intent(a, WXEntryActivity.class).putExtras(extras)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", pkg).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, pkg)));
        // The RxBus post from onResp reaches the open LoginActivity, whose login flow then starts
        // MainActivity.
        assertEquals(MAIN, next());
        String openid = account.getPhoneNum(app);
        // The stored phone-number field holds the WeChat openid, which starts with "o" in the
        // backend data.
        assertTrue(openid, openid.startsWith("o"));
        assertFalse(account.getToken(app).isEmpty());
        assertEquals(openid, nimAccount());
    }

    @Test
    public void qqLogIn() throws Exception {
        Activity a = open(LoginActivity.class, new Intent());
        a.findViewById(R.id.iv_qq).performClick();
        Intent toQq = AppRun.nextStarted();
        // Launches the QQ SDK's AuthActivity with the intent the login screen started, then
        // presses its authorize button.
        Activity qq = AppRun.launch(AuthActivity.class, toQq);
        AppRun.click(qq, "授权并登录");
        Intent result = shadowOf(qq).getResultIntent();
        // Passes the auth result back to the login screen the way onActivityResult would receive
        // it.
        shadowOf(a).receiveResult(toQq, shadowOf(qq).getResultCode(), result);
        assertEquals(MAIN, next());
        // The openid inside the key_response JSON must be what was stored as the account name and
        // used for the NIM login.
        String openid = new JSONObject(result.getStringExtra("key_response")).getString("openid");
        assertEquals(openid, account.getPhoneNum(app));
        assertEquals(openid, nimAccount());
    }

    @Test
    public void expertLogInStoresExpertAndLogsInToNim() {
        assertEquals(EXPERT_MAIN, logIn(ExpertLoginActivity.class, "13900139001", "123456", "登录成功！"));
        // Name and id come from saveExpertInfo, filled from the expertLogin reply.
        assertEquals("王丽|1001", account.getExpertName(app) + "|" + account.getExpertId(app));
        assertEquals("13900139001", nimAccount());
    }

    @Test
    public void expertForgotPasswordThenLogInWithIt() {
        Activity a = open(ExpertForgetPasswordActivity.class, new Intent());
        submit(a, R.id.tv_sure, "密码修改成功！", R.id.et_tel, "13900139002",
                R.id.et_password, "654321", R.id.et_password_again, "654321");
        assertTrue(a.isFinishing());
        assertEquals(EXPERT_MAIN, logIn(ExpertLoginActivity.class, "13900139002", "654321", "登录成功！"));
    }

    @Test
    public void expertScreensCheckInput() {
        assertNull(logIn(ExpertLoginActivity.class, "", "123456", "请输入账号！"));
        assertNull(logIn(ExpertLoginActivity.class, "13900139001", "", "请输入密码！"));
        // A wrong password and an unknown account both get the same generic toast.
        assertNull(logIn(ExpertLoginActivity.class, "13900139001", "654321", "登录失败！"));
        assertNull(logIn(ExpertLoginActivity.class, "13900139999", "123456", "登录失败！"));
        assertFalse(account.isLogin(app));
        assertNull(nimAccount());
        Activity a = open(ExpertForgetPasswordActivity.class, new Intent());
        submit(a, R.id.tv_sure, "请输入账号！");
        submit(a, R.id.tv_sure, "请输入密码！", R.id.et_tel, "13900139001");
        submit(a, R.id.tv_sure, "请重复输入一次密码！", R.id.et_password, "abc123");
        submit(a, R.id.tv_sure, "两次密码输入不一致！", R.id.et_password_again, "abc124");
        assertFalse(a.isFinishing());
        // 没有这个专家账号：服务器不改，界面不报成功
        ((TextView) a.findViewById(R.id.et_tel)).setText("13900139999");
        ((TextView) a.findViewById(R.id.et_password_again)).setText("abc123");
        a.findViewById(R.id.tv_sure).performClick();
        // The dialog closing marks the end of the request, because no new toast is expected here.
        assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Toasts were not reset since the earlier submit, so the unchanged text shows that no new
        // toast, and so no success message, appeared.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void accountStoreNotifiesLogInAndLogOut() {
        StringBuilder heard = new StringBuilder();
        LoginStateChangeable listener = new LoginStateChangeable() {
            public void onLogin() {
                heard.append("in ");
            }

            public void onLogout() {
                heard.append("out ");
            }
        };
        SuperObservableManager.register(LoginStateChangeable.class, listener);
        try {
            account.saveUserType(app, 1);
            account.loginAccount(app, "13900139001", "123456", "t1", "y1");
            assertEquals("in ", heard.toString());
            assertTrue(account.isLogin(app));
            assertEquals("13900139001|123456|t1|y1", stored());
            account.logout(app);
            assertEquals("in out ", heard.toString());
            assertFalse(account.isLogin(app));
            // Logout clears the four account strings to empty, not null, so the joined form is
            // just three separators.
            assertEquals("|||", stored());
            // The user type survives logout.
            assertEquals(1, account.getUserType(app));
        } finally {
            // Without this, the static registry would keep notifying the listener in later tests.
            SuperObservableManager.unregister(LoginStateChangeable.class, listener);
        }
    }

    private String stored() {
        return account.getPhoneNum(app) + "|" + account.getPassword(app) + "|" + account.getToken(app) + "|" + account.getYunXinToken(app);
    }

    /** 在登录页（家长或专家）登录；返回之后打开的界面（没有则 null）。toast 为 null：任何提示。 */
    private String logIn(Class<? extends Activity> screen, String name, String pwd, String toast) {
        submit(open(screen, new Intent()), R.id.tv_login, toast, R.id.et_tel, name, R.id.et_password, pwd);
        // On success, waits for the started screen and returns its class name; on failure, the
        // toast has already arrived, so the started screen is checked at once.
        if ("登录成功！".equals(toast)) return next();
        Intent started = AppRun.nextStarted();
        // The whole intent text is returned, so an unexpected start shows up in the assertion
        // message.
        return started == null ? null : started.toString();
    }

    private Activity open(Class<? extends Activity> cls, Intent intent) {
        // setClass points the caller's intent, extras included, at the screen under test.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
        opened.add(c);
        return c.get();
    }

    /** 填表（视图 id 与文字交替），点按钮，等到这条提示出现。 */
    private static void submit(Activity a, int button, String toast, Object... fields) {
        // Fields come in id/text pairs; an odd count fails with ArrayIndexOutOfBoundsException on
        // the missing text.
        for (int i = 0; i < fields.length; i += 2) ((TextView) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        // Clearing toasts first stops a toast from an earlier submit from satisfying this wait.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        // The failure message shows the expected toast and the latest one; waitFor gives up after
        // its 10-second limit.
        assertTrue("等待 " + toast + "，提示是 " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> toast == null
                ? ShadowToast.getTextOfLatestToast() != null : toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static String next() {
        // A one-element array lets the lambda hand out the started intent.
        Intent[] i = new Intent[1];
        AppRun.waitFor(() -> (i[0] = AppRun.nextStarted()) != null);
        // null when nothing was started within the wait.
        return i[0] == null ? null : i[0].getComponent().getClassName();
    }

    private static String nimAccount() {
        // The account the NIM SDK reports as logged in, or null when there is none.
        return NIMClient.getService(AuthService.class).getLoginAccount();
    }
}
