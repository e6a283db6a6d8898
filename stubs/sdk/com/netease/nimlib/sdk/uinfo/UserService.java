// 云信 SDK 替身：用户资料服务。没有昵称资料，账号即显示名
package com.netease.nimlib.sdk.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return TextUtils.isEmpty(account) ? null : new NimUserInfo(account);
    }
}
