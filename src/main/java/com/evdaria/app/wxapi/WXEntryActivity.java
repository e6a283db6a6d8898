/*
 * Receives results that the WeChat SDK delivers to this activity: every incoming intent, first in
 * onCreate and later in onNewIntent, goes to IWXAPI.handleIntent with this activity as the
 * handler, and the SDK then calls back onReq or onResp. Only a successful SendAuth response is
 * forwarded, by posting its authorization code on RxBus. Every callback path, and any intent the
 * SDK does not handle, ends by finishing the activity, so it never stays open.
 */
package com.evdaria.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调：授权成功后把 code 通过 RxBus 发给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent; WXPayEntryActivity inherits the same instance
     * and setup.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false when the intent carries no SDK message it accepts; no
        // callback will follow, so the activity closes at once instead of staying open with no
        // content.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery; handleIntent receives the
        // new intent either way.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: other response types and failed or cancelled authorizations skip
        // the post and go straight to finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Subscribers must listen on exactly this tag string to receive the code; with no
            // subscriber registered, nothing receives it.
            RxBus.get().post("WexinSHouquanchenggong", ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
