// 云信音视频组件替身：组件配置
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    /** 点击通话通知时打开的页面 */
    public Class<? extends Activity> entranceActivity;
    /** 通知的小图标 */
    public int notificationIconRes;

    /** 账号不能再自动登录时调用 */
    public void logout(Context context) {
    }
}
