// 云信音视频组件替身：视频通话界面。在 avchat_video_layout 里放显示名、状态、通话计时和
// 接听（tag "avchat_receive"）、挂断（"avchat_hangup"）、全屏（"avchat_big_small"）按钮，
// 在 avchat_surface_layout 里放对方（大）和本方（小）画面
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatVideoUI {
    public interface TouchZoneCallback {
        void onTouch();
    }

    public interface OnChangeBigSmallListener {
        /**
         * @param isBigOrSmall 1 全屏，0 还原
         */
        void change(int isBigOrSmall);
    }

    public interface OnHangUpListener {
        void onHangUp();
    }

    private final Context context;
    private final AVChatController controller;
    private final String displayName;
    private final ViewGroup videoRoot;
    private final ViewGroup surfaceRoot;
    private final LinearLayout panel;
    private final TextView status;
    private final TextView recordTip;
    private final TextView largeView;
    private final TextView smallView;
    private final Button receive;
    private final Button hangUp;
    private final Button bigSmall;
    /** 通话计时，接通后开始走 */
    public Chronometer time;
    private AVChatData avChatData;
    private String peerAccount;
    private boolean big = false;
    private OnChangeBigSmallListener onChangeBigSmallListener;
    private OnHangUpListener onHangUpListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 每秒刷新计时文字：Chronometer 只在窗口可见时自己走
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time.setBase(time.getBase());
            handler.postDelayed(this, 1000);
        }
    };

    public AVChatVideoUI(Context context, View root, AVChatData avChatData, String displayName,
                         AVChatController controller, AVSwitchListener switchListener, TouchZoneCallback touchZoneCallback) {
        this.context = context;
        this.avChatData = avChatData;
        this.displayName = displayName;
        this.controller = controller;
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);

        status = Views.text(context, "");
        time = new Chronometer(context);
        time.setTextColor(Color.WHITE);
        time.setFormat("通话时长 %s");
        time.setVisibility(View.GONE);
        recordTip = Views.text(context, "存储空间不足，录制可能中断");
        recordTip.setTextColor(0xFFFFC107);
        recordTip.setVisibility(View.GONE);
        receive = Views.button(context, "接听", "avchat_receive", Views.GREEN, v -> onReceive());
        receive.setVisibility(View.GONE);
        hangUp = Views.button(context, "挂断", "avchat_hangup", Views.RED, v -> onHangUp());
        bigSmall = Views.button(context, "全屏", "avchat_big_small", Views.GREY, v -> toggleBigSmall());
        bigSmall.setVisibility(View.GONE);
        panel = Views.column(context);
        panel.addView(Views.text(context, displayName));
        panel.addView(status);
        panel.addView(time);
        panel.addView(recordTip);
        panel.addView(Views.row(context, receive, hangUp, bigSmall));
        videoRoot.removeAllViews();
        videoRoot.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The large and small views are plain coloured TextViews that only show a caption, unlike
        // the kit's video UI, which draws the peer and local camera streams into surface
        // renderers; no video frames are shown here.
        largeView = surface(0xFF37474F);
        smallView = surface(0xFF546E7A);
        surfaceRoot.setOnClickListener(v -> touchZoneCallback.onTouch());
    }

    private TextView surface(int color) {
        TextView view = Views.text(context, "");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setVisibility(View.GONE);
        return view;
    }

    public void setOnChangeBigSmallListener(OnChangeBigSmallListener listener) {
        onChangeBigSmallListener = listener;
    }

    public void setOnHangUpListener(OnHangUpListener listener) {
        onHangUpListener = listener;
    }

    public Chronometer getTime() {
        return time;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void doOutgoingCall(String account) {
        AVChatData data = controller.outgoingCall(account);
        if (data == null) {
            status.setText("呼叫失败，请稍后再试");
            return;
        }
        avChatData = data;
        status.setText("正在呼叫 " + displayName + "…");
    }

    public void showIncomingCall(AVChatData data) {
        avChatData = data;
        status.setText(displayName + " 邀请你视频通话");
        receive.setVisibility(View.VISIBLE);
    }

    private void onReceive() {
        receive.setVisibility(View.GONE);
        if (!controller.receive()) {
            status.setText("通话已结束");
        }
    }

    private void onHangUp() {
        hangUp.setEnabled(false);
        if (onHangUpListener != null) {
            onHangUpListener.onHangUp();
        } else {
            controller.hangUp(2);
        }
    }

    private void toggleBigSmall() {
        big = !big;
        bigSmall.setText(big ? "还原" : "全屏");
        if (onChangeBigSmallListener != null) {
            onChangeBigSmallListener.change(big ? 1 : 0);
        }
    }

    /**
     * 接通后的界面：计时从 controller 的时间基准开始
     */
    public void showVideoInitLayout() {
        receive.setVisibility(View.GONE);
        bigSmall.setVisibility(View.VISIBLE);
        status.setText("通话中");
        time.setBase(controller.getTimeBase() != 0 ? controller.getTimeBase() : SystemClock.elapsedRealtime());
        time.setVisibility(View.VISIBLE);
        time.start();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void initLargeSurfaceView(String account) {
        peerAccount = account;
        showSurface(largeView, "对方画面：" + account, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initSmallSurfaceView(String account) {
        showSurface(smallView, "本方画面：" + account, new FrameLayout.LayoutParams(
                Views.dp(context, 96), Views.dp(context, 128), Gravity.TOP | Gravity.END));
    }

    private void showSurface(TextView view, String text, FrameLayout.LayoutParams lp) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        if (view.getParent() == null) {
            surfaceRoot.addView(view, lp);
        }
        smallView.bringToFront();
    }

    public void peerVideoOff() {
        largeView.setText("对方已关闭摄像头");
    }

    public void peerVideoOn() {
        largeView.setText("对方画面：" + peerAccount);
    }

    public void onAudioToVideoAgree(String account) {
        initLargeSurfaceView(account);
        initSmallSurfaceView(AVChatKit.getAccount());
        status.setText("通话中");
    }

    public void onVideoToAudio() {
        largeView.setVisibility(View.GONE);
        smallView.setVisibility(View.GONE);
    }

    public void onAudioToVideo() {
        largeView.setVisibility(largeView.getParent() != null ? View.VISIBLE : View.GONE);
        smallView.setVisibility(smallView.getParent() != null ? View.VISIBLE : View.GONE);
    }

    public void resetRecordTip() {
        recordTip.setVisibility(View.GONE);
    }

    public void showRecordWarning() {
        recordTip.setVisibility(View.VISIBLE);
    }

    /**
     * 结束画面，停止计时
     */
    public void releaseVideo() {
        time.stop();
        handler.removeCallbacks(tick);
        surfaceRoot.removeView(largeView);
        surfaceRoot.removeView(smallView);
    }

    public void onDestroy() {
        releaseVideo();
        surfaceRoot.setOnClickListener(null);
        videoRoot.removeView(panel);
    }
}
