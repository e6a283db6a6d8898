// 云信音视频组件替身：音视频切换的回调
package com.netease.nim.avchatkit.module;

public interface AVSwitchListener {
    void onVideoToAudio();

    void onAudioToVideo();

    void onReceiveAudioToVideoAgree();
}
