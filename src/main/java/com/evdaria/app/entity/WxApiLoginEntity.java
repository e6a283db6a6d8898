/*
 * Holds only openid; any other key in the response is ignored.
 */
package com.evdaria.app.entity;

/**
 * 微信 access_token 接口的返回
 */
public class WxApiLoginEntity {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
