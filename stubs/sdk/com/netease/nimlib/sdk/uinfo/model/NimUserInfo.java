// 云信 SDK 替身：云信用户资料
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo implements UserInfo {
    private final String name;

    public NimUserInfo(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
