// 云信音视频组件替身：是否正在通话
package com.netease.nim.avchatkit;

public class AVChatProfile {
    private static final AVChatProfile instance = new AVChatProfile();
    private boolean isAVChatting = false;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }
}
