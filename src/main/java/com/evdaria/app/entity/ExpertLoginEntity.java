/*
 * Adds the top-level expertToken string beside BaseBean's status, message and data.
 */
package com.evdaria.app.entity;

import com.evdaria.app.http.BaseBean;

/**
 * 专家登录的返回：data 为专家信息，expertToken 为专家的登录 token
 */
public class ExpertLoginEntity<T> extends BaseBean<T> {

    private String expertToken;

    public String getExpertToken() {
        return expertToken;
    }
}
