/*
 * Adds two token strings, yxtoken and token, to whatever BaseBean carries, each stored and
 * returned unchanged by its accessor pair.
 */
package com.evdaria.app.entity;

import com.evdaria.app.http.BaseBean;

public class LoginEntity extends BaseBean {

    private String yxtoken;
    private String token;

    public String getYxtoken() {
        return yxtoken;
    }

    public void setYxtoken(String yxtoken) {
        this.yxtoken = yxtoken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
