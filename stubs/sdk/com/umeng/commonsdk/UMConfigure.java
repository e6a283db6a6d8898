// 友盟统计替身：只记下初始化参数，不上报
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    /**
     * Context, deviceType and pushSecret are ignored here.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        Log.d("UMConfigure", "init " + appKey + " / " + channel);
    }
}
