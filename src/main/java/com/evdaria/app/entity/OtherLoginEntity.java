/*
 * Holds the same two token strings as LoginEntity on top of BaseBean, except the first is spelled
 * yxToken, giving accessors getYxToken and setYxToken.
 */
package com.evdaria.app.entity;

import com.evdaria.app.http.BaseBean;

public class OtherLoginEntity  extends BaseBean{

    private String yxToken;
    private String token;

    public String getYxToken() {
        return yxToken;
    }

    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
