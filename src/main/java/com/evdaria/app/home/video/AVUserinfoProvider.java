/*
 * Looks up a NIM user's profile by account through the SDK's UserService. getInstance builds a new
 * provider on each call, so no provider state is shared between callers.
 */
package com.evdaria.app.home.video;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class AVUserinfoProvider {
    private String TAG = "AVUserinfoProvider";
    private NimUserInfo nimUserInfo;

    public static AVUserinfoProvider getInstance() {
        return new AVUserinfoProvider();
    }

    public NimUserInfo getUserinfo(String account) {
        nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        return nimUserInfo;
    }
}
