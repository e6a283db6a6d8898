// 云信音视频组件替身：通话中和未接来电的系统通知
package com.netease.nim.avchatkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;

public class AVChatNotification {
    private static final String CHANNEL = "avchat";
    private static final int CALLING_ID = 1001;
    private static final int MISS_CALL_ID = 1002;

    private final Context context;
    private final NotificationManager manager;
    private String displayName = "";

    public AVChatNotification(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "音视频通话", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 没有显示名时向用户资料提供者要，再没有就用账号
     */
    public void init(String account, String displayName) {
        if (TextUtils.isEmpty(displayName) && AVChatKit.getUserInfoProvider() != null) {
            displayName = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
        }
        this.displayName = TextUtils.isEmpty(displayName) ? account : displayName;
    }

    public void activeCallingNotification(boolean active) {
        show(CALLING_ID, active, "正在与 " + displayName + " 通话");
    }

    public void activeMissCallNotification(boolean active) {
        show(MISS_CALL_ID, active, "未接来电：" + displayName);
    }

    private void show(int id, boolean active, String text) {
        if (!active) {
            manager.cancel(id);
            return;
        }
        AVChatOptions options = AVChatKit.getAvChatOptions();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setContentTitle(displayName).setContentText(text).setAutoCancel(true)
                .setSmallIcon(options != null && options.notificationIconRes != 0
                        ? options.notificationIconRes : context.getApplicationInfo().icon);
        if (options != null && options.entranceActivity != null) {
            Intent intent = new Intent(context, options.entranceActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        }
        manager.notify(id, builder.build());
    }
}
