// 云信 SDK 替身：登录请求的结果，回调在主线程上答复
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
