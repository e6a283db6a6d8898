// QQ 互联 SDK 替身：代替手机上的 QQ 做授权页。“授权并登录”返回本机 QQ 用户对该应用的 openid 和新的
// access_token（JSON 放在 extra "key_response"），“取消”返回 RESULT_CANCELED
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AuthActivity extends Activity {
    static final String EXTRA_APP_ID = "appid";
    static final String EXTRA_SCOPE = "scope";
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("QQ 授权登录\n应用 " + getIntent().getStringExtra(EXTRA_APP_ID) + " 申请获取你的公开信息");
        Button agree = new Button(this);
        agree.setText("授权并登录");
        agree.setOnClickListener(v -> authorize());
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        layout.addView(title);
        layout.addView(agree);
        layout.addView(cancel);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }

    /**
     * The scope extra is never read, so every scope gets the same page and the same reply.
     */
    private void authorize() {
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // 同一个 QQ 用户对同一个应用的 openid 不变
        SharedPreferences sp = getSharedPreferences("qq_auth", MODE_PRIVATE);
        String openid = sp.getString("openid_" + appId, null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("openid_" + appId, openid).apply();
        }
        try {
            // Only ret, openid, access_token and expires_in are sent; QQ's reply also carries
            // fields such as pay_token, pf and pfkey.
            JSONObject response = new JSONObject()
                    .put("ret", 0)
                    .put("openid", openid)
                    .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .put("expires_in", EXPIRES_IN);
            setResult(RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, response.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
