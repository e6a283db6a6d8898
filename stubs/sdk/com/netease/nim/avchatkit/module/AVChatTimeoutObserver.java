// 云信音视频组件替身：无人应答超时的观察者登记处（超时由通话模型发出，见 RemoteParty.noAnswer）
package com.netease.nim.avchatkit.module;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;

public class AVChatTimeoutObserver {
    private static final AVChatTimeoutObserver instance = new AVChatTimeoutObserver();

    public static AVChatTimeoutObserver getInstance() {
        return instance;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean incoming) {
        AVChatManager.getInstance().observeTimeout(observer, register, incoming);
    }
}
