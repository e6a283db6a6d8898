// 云信 SDK 替身：用户资料
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();
}
