package com.evdaria.app.utils;

/**
 * H5 页面调用的 JS 接口
 */
public class JavaScriptInterfaces {

    public static class JavaScriptInterface {
    }
}
