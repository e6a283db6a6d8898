// 云信 SDK 替身：入口，保存初始化参数并提供各服务的单例
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * 进程启动时调用：从头开始（没有登录、没有通话、没有观察者），保存配置；有上次的登录信息时自动登录
     */
    public static synchronized void init(Context c, LoginInfo loginInfo, SDKOptions sdkOptions) {
        context = c.getApplicationContext();
        options = sdkOptions;
        services.clear();
        AVChatManager.getInstance().reset();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // Each service here is a concrete class built through its no-argument constructor
                // and cached per class, whereas the SDK's getService takes service interfaces and
                // returns its own implementations.
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
