// 云信音视频组件替身：一通通话的本方操作（呼出、接听、挂断、录制）和结束提示
package com.netease.nim.avchatkit.controll;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.concurrent.atomic.AtomicBoolean;

public class AVChatController {
    private final Context context;
    private AVChatData avChatData;
    private long timeBase = 0;
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);

    public AVChatController(Context context, AVChatData avChatData) {
        this.context = context;
        this.avChatData = avChatData;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public long getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }

    /**
     * 呼叫对方；呼叫不出去时返回 null
     */
    public AVChatData outgoingCall(String account) {
        AVChatData data = AVChatManager.getInstance().call(account);
        if (data != null) {
            avChatData = data;
            AVChatProfile.getInstance().setAVChatting(true);
        }
        return data;
    }

    public boolean receive() {
        AVChatSoundPlayer.instance().stop();
        return avChatData != null && AVChatManager.getInstance().accept(avChatData.getChatId());
    }

    /**
     * 开始（1）或停止（0）录制该账号的视频流
     */
    public void recordVideo(int start, String account) {
        if (start == 1) {
            AVChatManager.getInstance().startAVRecording(account);
        } else {
            AVChatManager.getInstance().stopAVRecording(account);
        }
    }

    /**
     * 本方挂断；通话还在时提示结束原因
     */
    public void hangUp(int code) {
        boolean live = avChatData != null && AVChatManager.getInstance().getCurrentChatId() == avChatData.getChatId();
        if (live) {
            AVChatManager.getInstance().hangUp(avChatData.getChatId());
        }
        release();
        if (live) {
            showQuitToast(code);
        }
    }

    /**
     * 通话已被对方或系统结束
     */
    public void onHangUp(int code) {
        release();
        showQuitToast(code);
    }

    private void release() {
        AVChatSoundPlayer.instance().stop();
        isCallEstablish.set(false);
        AVChatProfile.getInstance().setAVChatting(false);
    }

    public void showQuitToast(int code) {
        String text;
        switch (code) {
            case 5:
                text = "对方拒绝接听";
                break;
            case 6:
                text = "对方正忙";
                break;
            case 10:
                text = "连接服务器失败";
                break;
            case 14:
                text = "对方版本不支持通话";
                break;
            case 19:
                text = "网络不可用";
                break;
            case 20:
                text = "对方无应答";
                break;
            default:
                text = "通话已结束";
                break;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
