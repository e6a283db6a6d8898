// 云信音视频组件替身：全局配置；init 登记来电观察者，来电时在 RxBus 上发 "ComingCall"（带 AVChatData）
package com.netease.nim.avchatkit;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatKit {
    private static Context context;
    private static String account;
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    private static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            RxBus.get().post("ComingCall", data);
        }
    };

    public static void init(AVChatOptions options) {
        avChatOptions = options;
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, true);
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }
}
