// 云信 SDK 替身：事件观察者
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
