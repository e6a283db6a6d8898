// 云信 SDK 替身：在线状态
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * Only four states exist here; the SDK's enum also has others, such as NET_BROKEN and
     * LOGINING.
     */
    UNLOGIN, LOGINED, KICKOUT, PWD_ERROR;

    /**
     * 被踢下线或令牌错误时不会再自动登录
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
