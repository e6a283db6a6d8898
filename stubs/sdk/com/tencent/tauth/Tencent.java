// QQ 互联 SDK 替身：login 打开 QQ（AuthActivity）授权，结果经 onActivityResult(11101, …) 回到
// onActivityResultData，由它读出 QQ 返回的 JSON（extra "key_response"）回调 IUiListener
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String KEY_RESPONSE = "key_response";

    /** 等待授权结果的实例，结果回来后记下它的会话 */
    private static Tencent waiting;

    private final String appId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored here, and each call makes a new instance, so a session set by
     * onActivityResultData belongs only to the instance that called login.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        waiting = this;
        Intent intent = new Intent(activity, AuthActivity.class)
                .putExtra(AuthActivity.EXTRA_APP_ID, appId)
                .putExtra(AuthActivity.EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * 没有结果或取消 → onCancel；ret 不为 0 或 JSON 读不出 → onError；否则 onComplete(JSONObject)
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", 0);
            if (ret != 0) {
                listener.onError(new UiError(ret, json.optString("msg"), response));
                return true;
            }
            if (waiting != null) {
                waiting.accessToken = json.optString("access_token", null);
                waiting.expiresAt = System.currentTimeMillis() + json.optLong("expires_in", 0) * 1000;
                waiting = null;
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "返回数据格式错误", e.getMessage()));
        }
        return true;
    }
}
