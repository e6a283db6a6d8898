// 云信 SDK 替身：登录服务。账号和令牌都不为空即登录成功，结果在主线程回调
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;

import java.util.concurrent.atomic.AtomicReference;

public class AuthService {
    private static final int CODE_BAD_ACCOUNT = 302; // 账号或令牌错误

    private volatile String account;

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        final AtomicReference<RequestCallback<LoginInfo>> callback = new AtomicReference<>();
        // Answers on a later main-thread turn with no server check, unlike the NIM SDK; a callback
        // set after that turn is never called.
        main.post(() -> {
            account = ok ? info.getAccount() : null;
            NIMClient.getService(AuthServiceObserver.class).notifyStatus(ok ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
            RequestCallback<LoginInfo> cb = callback.get();
            if (cb == null) {
                return;
            }
            if (ok) {
                cb.onSuccess(info);
            } else {
                cb.onFailed(CODE_BAD_ACCOUNT);
            }
        });
        return callback::set;
    }

    public void logout() {
        account = null;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.UNLOGIN);
    }

    /**
     * 当前登录的账号，未登录为 null
     */
    public String getLoginAccount() {
        return account;
    }
}
