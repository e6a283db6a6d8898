/*
 * Reuses WXEntryActivity's intent handling but replaces onResp without calling super, so only a
 * successful pay response is posted, on its own RxBus tag, and authorization codes are not
 * forwarded here.
 */
package com.evdaria.app.wxapi;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：支付成功（errCode 为 0）时通过 RxBus 通知支付页
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // A failed or cancelled payment, or any other response type, only closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The payload is always String.valueOf(ERR_OK), since only that code reaches this
            // line.
            RxBus.get().post("weixin_pay_success", String.valueOf(resp.errCode));
        }
        finish();
    }
}
