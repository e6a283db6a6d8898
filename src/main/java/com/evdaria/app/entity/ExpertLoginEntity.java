package com.evdaria.app.entity;

/**
 * 专家登录的返回：data 为专家信息，expertToken 为专家的登录 token
 */
public class ExpertLoginEntity<T> {

    private int status;
    private String expertToken;
    private T data;

    public String getExpertToken() {
        return expertToken;
    }

    public T getData() {
        return data;
    }
}
