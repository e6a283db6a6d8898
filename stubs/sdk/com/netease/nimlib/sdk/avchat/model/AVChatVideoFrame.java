// 云信音视频替身：视频帧（此替身不传帧）
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
