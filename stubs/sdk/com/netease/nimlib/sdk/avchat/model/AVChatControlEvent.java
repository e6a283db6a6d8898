// 云信音视频替身：对方发来的控制命令（3 开摄像头、4 关摄像头、5 请求切视频、6 同意、7 拒绝、8 切音频）
package com.netease.nimlib.sdk.avchat.model;

public class AVChatControlEvent {
    private final long chatId;
    private final String account;
    private final int controlCommand;

    public AVChatControlEvent(long chatId, String account, int controlCommand) {
        this.chatId = chatId;
        this.account = account;
        this.controlCommand = controlCommand;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public int getControlCommand() {
        return controlCommand;
    }
}
