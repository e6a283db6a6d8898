/*
 * Feeds canned replies and errors through a DataReduceLiveData and checks what reaches the UI
 * side. after() first sets a sentinel, subscribes the LiveData to the reply on the test thread and
 * drains the main looper, so "nothing delivered" is told apart from "null delivered".
 */
package com.evdaria.app.http;

import android.os.Looper;

import com.evdaria.app.AppRun;
import com.evdaria.app.account.AccountHepler;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.Collections;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** 服务器应答的处理：status 1 给出数据，602 强制退出登录，609 和其他状态、网络错误给出 null。 */
@RunWith(RobolectricTestRunner.class)
public class DataReduceLiveDataTest {
    /**
     * Sentinel value; if it is still there after a reply, the LiveData posted nothing.
     */
    private static final Object MARK = new Object();
    private final DataReduceLiveData<Object> live = new DataReduceLiveData<>();

    @Test
    public void repliesByStatus() {
        BaseBean<?> ok = reply(1);
        assertSame(ok, after(Observable.just(ok)));
        assertNull(after(Observable.just(reply(609))));
        assertNull(after(Observable.just(reply(0))));
        assertNull(after(Observable.error(new ConnectException())));
        Object plain = Collections.singletonMap("openid", "o1");
        // A value that is not a BaseBean passes through as the same object.
        assertSame(plain, after(Observable.just(plain)));
        // 从服务器来的应答
        assertEquals(1, ((BaseBean<?>) after(Api.getDataService().checkTel("13700000000"))).getStatus());
        assertNull(after(Api.getDataService().checkTel("13800138000")));
    }

    @Test
    public void status602LogsOut() {
        AppRun.loginParent("13800138000");
        // 602 posts nothing, leaving MARK, and it clears the login, so the token becomes an empty
        // string.
        assertSame(MARK, after(Observable.just(reply(602))));
        assertFalse(AccountHepler.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("", AccountHepler.getInstance().getToken(RuntimeEnvironment.getApplication()));
    }

    /** 应答经 DataReduceLiveData 到界面时的值（没有投递则还是 MARK）。 */
    @SuppressWarnings("unchecked")
    private Object after(Observable<?> reply) {
        live.setValue(MARK);
        ((Observable<Object>) reply).blockingSubscribe(live);
        // Draining the main looper delivers any value the LiveData posted.
        shadowOf(Looper.getMainLooper()).idle();
        return live.getValue();
    }

    private static BaseBean<?> reply(int status) {
        // Parses into the raw BaseBean type with only status and message set.
        return new Gson().fromJson("{\"status\":" + status + ",\"message\":\"m\"}", BaseBean.class);
    }
}
