// 云信音视频替身：对方（远端用户）。测试和启动命令通过它扮演通话的另一端：
// 来电、被叫应答（同意/拒绝/忙）、无人应答超时、对方挂断、对方的控制命令。
// 在主线程上执行；从其他线程调用时转到主线程。
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public final class RemoteParty {
    private RemoteParty() {
    }

    /** 对方 fromAccount 呼叫本方（本方须已登录且不在通话中，否则对方听到忙音） */
    public static void call(String fromAccount) {
        onMain(() -> AVChatManager.getInstance().incomingCall(fromAccount));
    }

    /** 本方呼出后，对方接听 */
    public static void agree() {
        onMain(() -> AVChatManager.getInstance().calleeAck(AVChatEventType.CALLEE_ACK_AGREE));
    }

    /** 本方呼出后，对方拒接 */
    public static void reject() {
        onMain(() -> AVChatManager.getInstance().calleeAck(AVChatEventType.CALLEE_ACK_REJECT));
    }

    /** 本方呼出后，对方正忙 */
    public static void busy() {
        onMain(() -> AVChatManager.getInstance().calleeAck(AVChatEventType.CALLEE_ACK_BUSY));
    }

    /** 未接通的通话无人应答，超时 */
    public static void noAnswer() {
        onMain(() -> AVChatManager.getInstance().timeout());
    }

    /** 对方挂断（通话中，或来电/呼出尚未接通时） */
    public static void hangUp() {
        onMain(() -> AVChatManager.getInstance().remoteHangUp());
    }

    /** 对方发来控制命令：3 开摄像头、4 关摄像头、5 请求切视频、6 同意切视频、7 拒绝切视频、8 切为音频 */
    public static void control(int command) {
        onMain(() -> AVChatManager.getInstance().remoteControl(command));
    }

    /** 当前通话的对方账号，没有通话时为 null */
    public static String peer() {
        AVChatData data = AVChatManager.getInstance().current();
        return data == null ? null : data.getAccount();
    }

    /** 本方正在呼叫（或已与之通话）的账号；没有本方呼出的通话时为 null */
    public static String callee() {
        return AVChatManager.getInstance().isIncoming() ? null : peer();
    }

    /** 通话已接通 */
    public static boolean isOnCall() {
        return AVChatManager.getInstance().current() != null && AVChatManager.getInstance().isEstablished();
    }

    /** 本方最后发来的控制命令，没有为 0 */
    public static int lastCommand() {
        return AVChatManager.getInstance().lastCommand();
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
