// 云信音视频替身：通话在本账号的其他端被应答的通知（此替身只有一端，不会发出）
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatOnlineAckEvent {
    private final long chatId;
    private final AVChatEventType event;
    private final int clientType;

    public AVChatOnlineAckEvent(long chatId, AVChatEventType event, int clientType) {
        this.chatId = chatId;
        this.event = event;
        this.clientType = clientType;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public int getClientType() {
        return clientType;
    }
}
