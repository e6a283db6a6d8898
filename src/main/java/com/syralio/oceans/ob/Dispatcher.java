package com.syralio.oceans.ob;

/**
 * 把一次通知分发给某个观察者
 *
 * @param <T> 观察者类型
 */
public interface Dispatcher<T> {
    void call(T observer);
}
