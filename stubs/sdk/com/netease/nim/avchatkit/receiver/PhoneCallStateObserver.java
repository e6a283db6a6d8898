// 云信音视频组件替身：本机电话来电时挂断通话的观察者登记处（替身没有电话，不会发出）
package com.netease.nim.avchatkit.receiver;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneCallStateObserver {
    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();
    private final List<Observer<Integer>> autoHangUpObservers = new CopyOnWriteArrayList<>();

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        autoHangUpObservers.remove(observer);
        if (register) {
            autoHangUpObservers.add(observer);
        }
    }
}
