// 云信音视频替身：通话模型。保存当前通话，处理本方的呼出、接听、挂断、控制命令和录制，
// 并把对方的动作（见 RemoteParty）告诉登记的观察者。一次只有一通通话，只有视频通话。
package com.netease.nimlib.sdk.avchat;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    private static final long LOW_STORAGE = 50L * 1024 * 1024;
    private static final AVChatManager instance = new AVChatManager();

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> ackObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Integer>> incomingTimeoutObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Integer>> outgoingTimeoutObservers = new CopyOnWriteArrayList<>();

    private AVChatData current;      // 当前通话，没有时为 null
    private String localAccount;     // 本方账号
    private boolean incoming;        // 当前通话是否来电
    private boolean established;     // 已接通
    private long lastChatId;
    private int lastCommand;         // 本方最后发给对方的控制命令
    private final Map<String, Long> recordings = new LinkedHashMap<>(); // 正在录制的账号 → 开始时间

    public static AVChatManager getInstance() {
        return instance;
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        observe(controlObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        observe(onlineAckObservers, observer, register);
    }

    /**
     * 无应答超时的观察者，按来电或呼出分开登记
     */
    public void observeTimeout(Observer<Integer> observer, boolean register, boolean incoming) {
        observe(incoming ? incomingTimeoutObservers : outgoingTimeoutObservers, observer, register);
    }

    public long getCurrentChatId() {
        return current == null ? 0 : current.getChatId();
    }

    // 替身没有静音和听筒开关：麦克风常开，视频通话用扬声器
    public boolean isLocalAudioMuted() {
        return false;
    }

    public boolean speakerEnabled() {
        return true;
    }

    // ------------------------------ 本方 ------------------------------

    /**
     * 呼叫对方；未登录、对方账号为空或已在通话中时返回 null
     */
    public AVChatData call(String account) {
        // The call data comes back at once from this method, while the SDK places the call
        // asynchronously and reports the result through a callback.
        if (current != null || TextUtils.isEmpty(account) || !start(account, false)) {
            return null;
        }
        return current;
    }

    /**
     * 接听当前来电
     */
    public boolean accept(long chatId) {
        if (current == null || current.getChatId() != chatId || !incoming || established) {
            return false;
        }
        establish();
        return true;
    }

    public void hangUp(long chatId) {
        if (current != null && current.getChatId() == chatId) {
            end();
        }
    }

    public void sendControlCommand(long chatId, int command) {
        if (current != null && current.getChatId() == chatId) {
            // The command is only stored for RemoteParty.lastCommand and nothing reaches a peer;
            // the SDK sends it over the call and reports the outcome through a callback.
            lastCommand = command;
        }
    }

    /**
     * 开始录制：录下该账号的流和本方的流，接通后才能录
     */
    public void startAVRecording(String account) {
        if (!established || TextUtils.isEmpty(account) || recordings.containsKey(account)) {
            return;
        }
        recordings.put(account, System.currentTimeMillis());
        long usable = recordDir().getUsableSpace();
        if (usable < LOW_STORAGE) {
            for (AVChatStateObserver o : stateObservers) {
                o.onLowStorageSpaceWarning(usable);
            }
        }
    }

    /**
     * 停止录制：每路流写一个文件，先对方的流、后本方的流，逐个告诉观察者
     */
    public void stopAVRecording(String account) {
        Long startTime = recordings.remove(account);
        if (startTime == null) {
            return;
        }
        long end = System.currentTimeMillis();
        Set<String> streams = new LinkedHashSet<>();
        streams.add(account);
        streams.add(localAccount);
        for (String stream : streams) {
            File file = new File(recordDir(), current.getChatId() + "-" + stream + ".mp4");
            String path = file.getAbsolutePath();
            try (Writer w = new FileWriter(file)) {
                // The .mp4 file holds only a few text lines (chat id, stream, start, end and
                // duration), not recorded audio and video as the SDK's recording produces.
                w.write("chatId=" + current.getChatId() + "\nstream=" + stream + "\nstart=" + startTime
                        + "\nend=" + end + "\nduration=" + (end - startTime) + "\n");
            } catch (IOException e) {
                path = null;
            }
            for (AVChatStateObserver o : stateObservers) {
                o.onAVRecordingCompletion(stream, path);
            }
        }
    }

    private File recordDir() {
        Context context = NIMClient.getContext();
        File dir = context.getExternalFilesDir("avchat_record");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "avchat_record");
        }
        dir.mkdirs();
        return dir;
    }

    // ------------------------------ 对方（RemoteParty） ------------------------------

    boolean incomingCall(String from) {
        if (current != null || TextUtils.isEmpty(from) || !start(from, true)) {
            return false;
        }
        for (Observer<AVChatData> o : incomingObservers) {
            o.onEvent(current);
        }
        return true;
    }

    boolean calleeAck(AVChatEventType event) {
        if (current == null || incoming || established) {
            return false;
        }
        AVChatCalleeAckEvent ack = new AVChatCalleeAckEvent(current.getChatId(), event);
        if (event != AVChatEventType.CALLEE_ACK_AGREE) {
            end();
        }
        for (Observer<AVChatCalleeAckEvent> o : ackObservers) {
            o.onEvent(ack);
        }
        if (event == AVChatEventType.CALLEE_ACK_AGREE) {
            establish();
        }
        return true;
    }

    boolean timeout() {
        if (current == null || established) {
            return false;
        }
        for (Observer<Integer> o : incoming ? incomingTimeoutObservers : outgoingTimeoutObservers) {
            o.onEvent(AVChatType.VIDEO.getValue());
        }
        return true;
    }

    boolean remoteHangUp() {
        if (current == null) {
            return false;
        }
        AVChatCommonEvent event = new AVChatCommonEvent(current.getChatId(), current.getAccount());
        end();
        for (Observer<AVChatCommonEvent> o : hangUpObservers) {
            o.onEvent(event);
        }
        return true;
    }

    boolean remoteControl(int command) {
        if (current == null || !established) {
            return false;
        }
        AVChatControlEvent event = new AVChatControlEvent(current.getChatId(), current.getAccount(), command);
        for (Observer<AVChatControlEvent> o : controlObservers) {
            o.onEvent(event);
        }
        return true;
    }

    AVChatData current() {
        return current;
    }

    boolean isIncoming() {
        return incoming;
    }

    boolean isEstablished() {
        return established;
    }

    int lastCommand() {
        return lastCommand;
    }

    // ------------------------------ 通话状态 ------------------------------

    /**
     * SDK 初始化时从头开始
     */
    public void reset() {
        for (List<?> list : Arrays.asList(stateObservers, incomingObservers, hangUpObservers, ackObservers,
                controlObservers, onlineAckObservers, incomingTimeoutObservers, outgoingTimeoutObservers)) {
            list.clear();
        }
        recordings.clear();
        current = null;
        established = false;
        lastCommand = 0;
    }

    private boolean start(String peer, boolean isIncoming) {
        localAccount = NIMClient.getService(AuthService.class).getLoginAccount();
        if (localAccount == null) {
            return false; // 未登录，云端找不到本方
        }
        lastChatId = Math.max(lastChatId + 1, System.currentTimeMillis());
        current = new AVChatData(lastChatId, peer);
        incoming = isIncoming;
        established = false;
        lastCommand = 0;
        return true;
    }

    private void establish() {
        established = true;
        String peer = current.getAccount();
        for (AVChatStateObserver o : stateObservers) {
            o.onJoinedChannel(200, null, null, 0);
        }
        for (AVChatStateObserver o : stateObservers) {
            o.onCallEstablished();
        }
        for (AVChatStateObserver o : stateObservers) {
            o.onUserJoined(peer);
        }
        for (AVChatStateObserver o : stateObservers) {
            o.onFirstVideoFrameAvailable(peer);
        }
    }

    private void end() {
        for (String account : new ArrayList<>(recordings.keySet())) {
            stopAVRecording(account);
        }
        current = null;
        established = false;
    }
}
