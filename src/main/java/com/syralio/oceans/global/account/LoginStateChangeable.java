/*
 * In AccountScreensTest, AccountHepler.loginAccount leads to onLogin and logout leads to onLogout.
 */
package com.syralio.oceans.global.account;

/**
 * 登录状态变化的观察者，通过SuperObservableManager注册后收到通知。
 */
public interface LoginStateChangeable {
    void onLogin();

    void onLogout();
}
