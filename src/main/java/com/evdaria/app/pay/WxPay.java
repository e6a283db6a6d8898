/*
 * Prepares and launches a WeChat Pay request. getOrderInfo saves the order id into the private
 * preferences file "WXOrderId" and converts the price into whole fen. pay copies a server-supplied
 * WxPayBean into a PayReq, signs it with genAppSign and hands it to the WeChat SDK. The two public
 * methods share only the activity passed to the constructor.
 */
package com.evdaria.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdaria.app.MyApp;
import com.evdaria.app.entity.WxPayBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WxPay {

    /**
     * Used for preferences, for the Application cast to MyApp, and as the context for the WeChat
     * API.
     */
    private Activity mActivity;

    public WxPay(Activity activity) {
        mActivity = activity;
    }

    /**
     * 注意：商品价格单位为分
     */

    public void getOrderInfo(String orderName, String orderPrice,String orderId) {
        Map<String, String> wxPay = new HashMap<>();

        // Null or empty price becomes "0" so Double.valueOf can parse it; any other non-numeric
        // text still throws NumberFormatException.
        orderPrice = TextUtils.isEmpty(orderPrice) ? "0" : orderPrice;
        SharedPreferences shared = mActivity.getSharedPreferences("WXOrderId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("orderId", orderId);
        editor.commit();
        // Yuan times 100, truncated toward zero by the int cast, e.g. "12.5" gives 1250.
        int totalFee = (int) (Double.valueOf(orderPrice) * 100);
        wxPay.put("token", ((MyApp) mActivity.getApplication()).getToken());
        wxPay.put("total_fee", totalFee + "");
        wxPay.put("out_trade_no", orderName);
        wxPay.put("status","0" );
        wxPay.put("order_id",orderId);
    }

    public void pay(WxPayBean wxPayBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        Log.i("WeChatPay", "Register" + msgApi.registerApp("YOUR_WECHAT_APP_ID"));

        // 微信支付部分start
        PayReq payReq = new PayReq();

        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = wxPayBean.getPartnerId();
        payReq.prepayId = wxPayBean.getPrepayId();
        payReq.packageValue = "Sign=WXPay"; //固定该值
        payReq.nonceStr = wxPayBean.getNonceStr();
        payReq.timeStamp = wxPayBean.getTimeStamp() + "";

        payReq.extData = "app data"; // optional
        // Keys are added in ascending ASCII order and genAppSign joins them in list order without
        // sorting, so a new key must go in its alphabetical place; extData is not part of the
        // signature.
        List<Pair<String, String>> signParams = new LinkedList<>();
        signParams.add(new Pair<>("appid", payReq.appId));
        signParams.add(new Pair<>("noncestr", payReq.nonceStr));
        signParams.add(new Pair<>("package", payReq.packageValue));
        signParams.add(new Pair<>("partnerid", payReq.partnerId));
        signParams.add(new Pair<>("prepayid", payReq.prepayId));
        signParams.add(new Pair<>("timestamp", payReq.timeStamp));
        payReq.sign = genAppSign(signParams);

        Log.i("WeChatPay", "appid:" + payReq.appId);
        Log.i("WeChatPay", "noncestr:" + payReq.nonceStr);
        Log.i("WeChatPay", "package" + ":" + payReq.packageValue);
        Log.i("WeChatPay", "partnerId:" + payReq.partnerId);
        Log.i("WeChatPay", "prepayid:" + payReq.prepayId);
        Log.i("WeChatPay", "timestamp:" + payReq.timeStamp);
        // Recomputes the same signature; the inputs are unchanged, so the logged value equals
        // payReq.sign.
        Log.i("WeChatPay", "sign:" + genAppSign(signParams));
        Log.i("WeChatPay", "payReq:" + msgApi.sendReq(payReq));
    }

    /**
     * Joins the pairs as "k=v&" in list order, appends "key=" plus the API key, MD5-hashes the
     * bytes and upper-cases the result; values are not escaped.
     */
    private String genAppSign(List<Pair<String, String>> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).first).append('=').append(params.get(i).second).append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes());
        appSign = appSign.toUpperCase();
        return appSign;
    }

    /**
     * Seconds since the epoch by integer division, e.g. 12345678 ms gives 12345.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

}
