/*
 * Holds the server's common reply, a status code, a message and a typed payload, read only through
 * getters.
 */
package com.evdaria.app.http;

/**
 * 服务器统一返回格式。status：1 成功，602 账号在其他设备登录，609 账号被冻结
 */
public class BaseBean<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
