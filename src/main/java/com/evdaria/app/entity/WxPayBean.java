/*
 * Read-only prepay fields, filled reflectively; the camelCase names must match the JSON keys
 * exactly.
 */
package com.evdaria.app.entity;

/**
 * 微信预支付参数
 */
public class WxPayBean {

    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
