// 云信音视频组件替身：铃声播放（替身不出声，只记下正在放的铃声）
package com.netease.nim.avchatkit.controll;

import com.netease.nim.avchatkit.common.log.LogUtil;

public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        CONNECTING, RING
    }

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();
    private RingerTypeEnum playing;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public void play(RingerTypeEnum type) {
        playing = type;
        LogUtil.d("AVChatSoundPlayer", "play " + type);
    }

    public void stop() {
        if (playing != null) {
            LogUtil.d("AVChatSoundPlayer", "stop " + playing);
        }
        playing = null;
    }
}
