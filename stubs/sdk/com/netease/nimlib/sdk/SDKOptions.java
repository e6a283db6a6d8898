// 云信 SDK 替身：初始化配置
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
