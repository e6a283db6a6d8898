// 云信音视频组件替身：语音通话界面。在 avchat_audio_layout 里放显示名、状态和
// 对方请求切换视频时的同意（tag "avchat_switch_agree"）、拒绝（"avchat_switch_reject"）按钮
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatAudioUI {
    private final AVChatController controller;
    private final AVSwitchListener switchListener;
    private final ViewGroup audioRoot;
    private final LinearLayout panel;
    private final TextView status;
    private final TextView recordTip;
    private final LinearLayout switchRow;

    public AVChatAudioUI(Context context, View root, AVChatData avChatData, String displayName,
                         AVChatController controller, AVSwitchListener switchListener) {
        this.controller = controller;
        this.switchListener = switchListener;
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        status = Views.text(context, "");
        recordTip = Views.text(context, "存储空间不足，录制可能中断");
        recordTip.setTextColor(0xFFFFC107);
        recordTip.setVisibility(View.GONE);
        switchRow = Views.row(context,
                Views.button(context, "同意", "avchat_switch_agree", Views.GREEN, v -> answerSwitch(true)),
                Views.button(context, "拒绝", "avchat_switch_reject", Views.RED, v -> answerSwitch(false)));
        switchRow.setVisibility(View.GONE);
        panel = Views.column(context);
        panel.addView(Views.text(context, displayName));
        panel.addView(status);
        panel.addView(recordTip);
        panel.addView(switchRow);
        audioRoot.removeAllViews();
        audioRoot.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showAudioInitLayout() {
        switchRow.setVisibility(View.GONE);
        status.setText("语音通话中");
    }

    public void onVideoToAudio(boolean muted, boolean speaker) {
        switchRow.setVisibility(View.GONE);
        status.setText("已切换为语音通话" + (muted ? "，麦克风已静音" : "") + (speaker ? "，扬声器" : "，听筒"));
    }

    public void showIncomingAudioToVideo() {
        status.setText("对方请求切换为视频通话");
        switchRow.setVisibility(View.VISIBLE);
    }

    /**
     * 回复对方的切换请求：同意发 6，拒绝发 7
     */
    private void answerSwitch(boolean agree) {
        AVChatData data = controller.getAvChatData();
        if (data != null) {
            AVChatManager.getInstance().sendControlCommand(data.getChatId(), agree ? 6 : 7);
        }
        if (agree) {
            switchRow.setVisibility(View.GONE);
            switchListener.onReceiveAudioToVideoAgree();
        } else {
            showAudioInitLayout();
        }
    }

    public void resetRecordTip() {
        recordTip.setVisibility(View.GONE);
    }

    public void showRecordWarning() {
        recordTip.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        audioRoot.removeView(panel);
    }
}
