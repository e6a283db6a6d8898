/*
 * Runs the expert's home screen: it loads today's booked user orders, picks the order whose
 * connect window is still open, counts down to it once a minute, and lets the expert place an
 * outgoing video call to that user through the NIM AVChat kit. initView fetches the list through
 * ExpertViewModel, and the LiveData results land in initDataToVeiw. That method sets nowOrderBean
 * and starts the minute timer in setWaitCall, and the timer fills in receiverId and displayName,
 * which callVideo then uses. During a call, SDK observers registered in showUI and removed in
 * onDestroy drive hang-up, recording and audio/video switching, and both hang-up helpers pass
 * through releaseVideo, which restores the home layout and reloads the orders. Recorded file paths
 * are paired and stored in SharedPreferences for each logged-in account.
 */
package com.evdaria.app.expert;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.AVSwitchListener;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.notification.AVChatNotification;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nim.avchatkit.ui.AVChatAudioUI;
import com.netease.nim.avchatkit.ui.AVChatVideoUI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;
import com.syralio.oceans.uits.MyStringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ExpertLoginActivity;
import com.evdaria.app.base.YbaseActivity;
import com.evdaria.app.contants.RxBusAction;
import com.evdaria.app.databinding.ActivityExpertMainBinding;
import com.evdaria.app.entity.ExpertTodayOrderBean;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.ExpertViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExpertMainActivity extends YbaseActivity<ActivityExpertMainBinding> implements AVChatVideoUI.TouchZoneCallback, AVSwitchListener {
    /**
     * Static, so every instance of this activity shares it. The call button sets it to false, and
     * releaseVideo and onDestroy set it back to true. Only while it is false does
     * activeCallingNotifier post a notification, and only then does the remote hang-up path stop
     * recording first.
     */
    private static boolean needFinish = true; // 用于标记当前音视频页面是否可以销毁

    @Override
    public void initView() {
        // root must be set before callVideo runs, because the call UIs and showUI look up their
        // layouts inside it.
        root = mDataBing.fragment;
        // 在页面顶部往下偏移状态栏高度
        mDataBing.rcTop.setPadding(0, getStatusBarHeight(this), 0, 0);
        // The view model is created before initObData so the observers attach to its LiveData, and
        // the first fetch result then reaches initDataToVeiw.
        mExpertViewModel = new ExpertViewModel();
        initObData();
        mExpertViewModel.getExpertTodayOrder(AccountHepler.getInstance().getToken(this));
        initAdapter();
        mDataBing.tvLogout.setOnClickListener(v -> loginOut());
        mDataBing.tvCall.setOnClickListener(v -> {
            // Marks a call as in progress and as outgoing. mIsInComingCall has to be set before
            // callVideo, because showUI passes it when it registers the timeout observer; llMain
            // is hidden so the call layouts inside root show instead.
            needFinish = false;
            Toast.makeText(this, "发起通话", Toast.LENGTH_SHORT).show();
            mIsInComingCall = false;
            mDataBing.llMain.setVisibility(View.GONE);
            callVideo();
        });
        initClick();
        // Requests storage, camera and microphone permissions. The grant and deny handlers do
        // nothing, and mRationale decides whether a paused request goes on.
        AndPermission.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).
                onGranted(permissions -> {
                }).onDenied(permissions -> {
        }).rationale(mRationale).start();
        // Loads the expert intro page with the expert's token added as a query parameter.
        mDataBing.webview.loadUrl("https://app.example/diary3/expert/expertIntro?expertToken=" + AccountHepler.getInstance().getToken(this));
        // 监听系统时间变化的广播
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        // The receiver is unregistered in onDestroy; TimeChangeReceiver describes what the minute
        // tick updates.
        registerReceiver(timeChangeReceiver, intentFilter);
    }

    private void initClick() {
        // The label joins the unit name and the expert name with no separator between them.
        mDataBing.tvExpertName.setText(AccountHepler.getInstance().getUnitNmae(this) + AccountHepler.getInstance().getExpertName(this));
        //专家视频管理
        mDataBing.tvMyVideo.setOnClickListener(v -> goActivity(ExpertMyVideoActivity.class));
        //专家请求日程
        mDataBing.tvMyOrder.setOnClickListener(v -> goActivity(ExpertOrderListActivity.class));
        //专家信息维护
        mDataBing.tvZowojieshao.setOnClickListener(v -> goActivity(ExpertPersionInfoActivity.class));
        mDataBing.tvExpertName.setOnClickListener(v -> goActivity(ExpertAcountManagerActivity.class));
        // Toggles the order list and swaps the icon to match the new state.
        mDataBing.ivTobig.setOnClickListener(v -> {
            if (mDataBing.recyclerView.getVisibility() == View.VISIBLE) {
                mDataBing.recyclerView.setVisibility(View.GONE);
                mDataBing.ivTobig.setImageResource(R.mipmap.tosmall);
            } else {
                mDataBing.recyclerView.setVisibility(View.VISIBLE);
                mDataBing.ivTobig.setImageResource(R.mipmap.tobig);
            }
        });
    }

    private void initObData() {
        // The plain fetch and the refuse-order response both carry a fresh order list, so both go
        // to the same handler, which recomputes the current order.
        mExpertViewModel.getExpertTodayOrderBean().observe(this, new android.arch.lifecycle.Observer<BaseBean<List<ExpertTodayOrderBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<ExpertTodayOrderBean>> baseBean) {
                initDataToVeiw(baseBean);
            }
        });
        mExpertViewModel.getRefuseOrderBean().observe(this, new android.arch.lifecycle.Observer<BaseBean<List<ExpertTodayOrderBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<ExpertTodayOrderBean>> baseBean) {
                initDataToVeiw(baseBean);
            }
        });
    }

    /**
     * Replaces the adapter data and picks nowOrderBean: the first order, in list order, that is
     * not marked 完成 and whose connect time plus two hours is still later than the current clock
     * time. An empty or null data list hides the list and the call button, and a null response
     * also resets the count, start and connect labels to zero. setWaitCall starts the per-minute
     * countdown only when an order is chosen.
     */
    private void initDataToVeiw(BaseBean<List<ExpertTodayOrderBean>> baseBean) {
        if (baseBean != null) {
            mExpertTodayOrderBeans = baseBean.getData();
            mUserListAdapter.replactAll(mExpertTodayOrderBeans);
            if (mExpertTodayOrderBeans == null || mExpertTodayOrderBeans.size() == 0) {
                mDataBing.recyclerView.setVisibility(View.GONE);
                mDataBing.tvCall.setVisibility(View.GONE);
                nowOrderBean = null;
                return;
            }
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            String nowTime = null;
            // Builds "H:mm" with the minute padded to two digits, for example 9:05, so it parses
            // with the same HH:mm pattern as the order's connect time.
            if (minute <= 9) {
                nowTime = hour + ":0" + minute;
            } else {
                nowTime = hour + ":" + minute;
            }
            // Cleared before the scan, so a reload that finds no open order leaves no earlier
            // selection behind.
            nowOrderBean = null;
            //比较时间
            SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
            for (ExpertTodayOrderBean todayOrderBean : mExpertTodayOrderBeans) {
                if (todayOrderBean.getStatuses().equals("完成")) {
                    continue;
                }
                try {
                    // Both strings parse onto the same reference date, so only the time of day is
                    // compared. Example: connect time 14:00 and now 15:30 give 14:00 + 2 h - 15:30
                    // = 30 minutes, which is positive, so the order is still current; at 16:01 the
                    // result is negative and the next order is tried.
                    long between = dfs.parse(todayOrderBean.getConnecttime()).getTime() + (1000 * 60 * 60 * 2) - dfs.parse(nowTime).getTime();//得到两者的毫秒数
                    if (between > 0) {
                        nowOrderBean = todayOrderBean;
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (nowOrderBean == null) {
                mDataBing.tvCall.setVisibility(View.GONE);
            } else {
                setWaitCall();
            }
        } else {
            mUserListAdapter.replactAll(new ArrayList<>());
            mDataBing.tvCall.setVisibility(View.GONE);
            mDataBing.tvTodayNum.setText("今天预约连线的用户：0 人");
            mDataBing.tvStartTime.setText("还有 0 小时  0 分 开始");
            mDataBing.tvConnectTime.setText("00:00 开始连线");
            nowOrderBean = null;
        }
    }

    /**
     * Shows the order count and starts a Timer that fires at once and then every 60 seconds. Each
     * run recomputes the time left for nowOrderBean off the UI thread and posts the label updates
     * to the UI thread.
     */
    private void setWaitCall() {
        mDataBing.tvTodayNum.setText("今天预约连线的用户：" + mExpertTodayOrderBeans.size() + " 人");
        // 停掉上一次的定时任务，避免重复累积
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Timer.cancel above also drops its scheduled task, so each call here leaves only the new
        // ticker running for this activity.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, and a list reload on the UI thread
                // can clear nowOrderBean at any moment, which is why it is checked again here and
                // inside the posted block.
                if (nowOrderBean == null) {
                    return;
                }
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                String nowTime = null;
                if (minute <= 9) {
                    nowTime = hour + ":0" + minute;
                } else {
                    nowTime = hour + ":" + minute;
                }
                //比较时间
                SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
                try {
                    if (nowOrderBean == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(nowOrderBean.getConnecttime())) {
                        // Same window formula as in initDataToVeiw: the order stays current until
                        // two hours past its connect time.
                        long between = dfs.parse(nowOrderBean.getConnecttime()).getTime() + (1000 * 60 * 60 * 2) - dfs.parse(nowTime).getTime();//得到两者的毫秒数
                        if (between > 0) {
                            runOnUiThread(() -> {
                                // The list may have been reloaded without a current order since the check above.
                                if (nowOrderBean == null) {
                                    return;
                                }
                                // Worked example with connect time 14:00. At 10:00, between is 6 h
                                // = 360 min, which is over 300, so the button is hidden and the
                                // ended text is set. At 12:30 it is 210 min, so the button shows
                                // and the text reads 还有 1 小时 30 分: (210 - 120) min is 1 whole
                                // hour, and 210 % 60 = 30. From 14:00 on it is at most 120 min,
                                // which shows 连线已经开始.
                                long validminute = between / 1000 / 60;
                                if (validminute <= (60 * 5)) {//是否大于5小时
                                    mDataBing.tvCall.setVisibility(View.VISIBLE);
                                    if (validminute <= (60 * 2)) {//是否大于2小时
                                        mDataBing.tvStartTime.setText("连线已经开始");
                                    } else {
                                        mDataBing.tvStartTime.setText("还有 " + (between - (1000 * 60 * 60 * 2)) / 1000 / 60 / 60 + " 小时  " + validminute % 60 + " 分 开始");
                                    }
                                } else {
                                    mDataBing.tvCall.setVisibility(View.GONE);
                                    mDataBing.tvStartTime.setText("连线已经结束");
                                }
                                mDataBing.tvConnectTime.setText(nowOrderBean.getConnecttime() + " 开始连线");
                                // The call target is refreshed from the current order on every
                                // tick. releaseVideo blanks receiverId after a call, and the next
                                // tick fills it in again.
                                receiverId = nowOrderBean.getUserid();
                                displayName = nowOrderBean.getPhone_number();
                            });
                        } else {//请求状态已过期，重新请求列表
                            // Once the window has passed, the list is fetched again so
                            // initDataToVeiw can move on to the next open order, or to none.
                            mExpertViewModel.getExpertTodayOrder(AccountHepler.getInstance().getToken(ExpertMainActivity.this));//重新请求列表数据
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }
        };
        // A delay of 0 and a period of 60000 ms set the labels as soon as an order is chosen, then
        // keep them in step with the clock minute by minute.
        mTimer.schedule(mTimerTask, 0, (1000 * 60));
    }

    private void initAdapter() {
        mDataBing.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUserListAdapter = new UserListAdapter();
        mDataBing.recyclerView.setAdapter(mUserListAdapter);
    }

    private void loginOut() {
        // Confirming logs out of the NIM SDK and the local account, then opens the login screen
        // with NEW_TASK and CLEAR_TASK, so this activity and the rest of the task are removed.
        // Declining only closes the dialog.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        dialog.setTitle("确认退出登录？");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", (dialogInterface, which) -> {
            dialog.dismiss();
            NIMClient.getService(AuthService.class).logout();
            AccountHepler.getInstance().logout(ExpertMainActivity.this);
            Intent intent = new Intent(this, ExpertLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", (dialogInterface, which) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Returns -1 when the platform has no status_bar_height dimension; otherwise returns that
        // dimension in pixels.
        int statusHeight = -1;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    private static final String TAG = "expertYunXin";
    private int orderIndex = 0;
    private IntentFilter intentFilter;
    private TimeChangeReceiver timeChangeReceiver;
    /**
     * Created in showUI for each call, so it is null until the first call and the notifier helpers
     * check for that.
     */
    private AVChatNotification notifier; // 通知显示
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * 音视频通话时间
     */
    private TimeCount timeCount;
    /**
     * Set to false before each call. It selects the timeout observer's mode and decides whether a
     * missed-call notification is raised on hang-up or timeout.
     */
    private boolean mIsInComingCall = false;// 是否是被叫;
    private boolean isCallEstablished = false;
    private AVChatController avChatController;
    private AVChatData avChatData;
    private List<ExpertTodayOrderBean> mExpertTodayOrderBeans;
    /**
     * The order that both the countdown and the call target come from. It is null when no open
     * order exists, and both the timer thread and the UI thread read it.
     */
    private ExpertTodayOrderBean nowOrderBean;
    private ExpertViewModel mExpertViewModel;
    private UserListAdapter mUserListAdapter;
    private String receiverId;
    private String displayName = ""; // 对方昵称
    // 已开始录制视频流的账号，以逗号分隔
    private String startedAccounts = AVChatKit.getAccount() + ",";

    private AVChatAudioUI avChatAudioUI;
    private AVChatVideoUI avChatVideoUI;

    /**
     * Current media mode of the call, starting as video. The switch callbacks change it, and it
     * decides whether the audio UI or the video UI receives record, storage and control events.
     */
    private int state = AVChatType.VIDEO.getValue();

    private View root; // 根布局
    private View audioRoot; // 语音布局
    private View videoRoot; // 视频布局
    private View surfaceRoot; // 视频画布根节点

    /**
     * Set in finish, so the onStop that follows does not post an in-call notification while the
     * activity is closing.
     */
    private boolean isUserFinish = false;


    /**
     * Shown when the permission library asks for a rationale: confirming resumes the request
     * through executor.execute, and cancelling ends it through executor.cancel.
     */
    private Rationale mRationale = (context, permissions, executor) -> new AlertDialog.Builder(ExpertMainActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage("请开启权限，否则部分功能将无法使用")
            .setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                executor.execute();
            }).setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                executor.cancel();
            }).show();

    public void callVideo() {
        // Creates a new controller and both call UIs for this call from the current avChatData and
        // displayName. It then wires the enlarge/shrink and hang-up callbacks, and showUI dials
        // receiverId.
        avChatController = new AVChatController(this, avChatData);
        avChatAudioUI = new AVChatAudioUI(this, root, avChatData, displayName, avChatController, this);
        avChatVideoUI = new AVChatVideoUI(this, root, avChatData, displayName, avChatController, this, this);
        avChatVideoUI.setOnChangeBigSmallListener(new AVChatVideoUI.OnChangeBigSmallListener() {
            @Override
            public void change(int isBigOrSmall) {
                // A value of 1 means the video is enlarged, so every home-screen element around
                // the call area is hidden; any other value shows them again.
                if (isBigOrSmall == 1) {
                    mDataBing.recyclerView.setVisibility(View.GONE);
                    mDataBing.rcTop.setVisibility(View.GONE);
                    mDataBing.viewLine.setVisibility(View.GONE);
                    mDataBing.llBottom.setVisibility(View.GONE);
                    mDataBing.tvTel.setVisibility(View.GONE);
                    mDataBing.tvUnit.setVisibility(View.GONE);
                } else {
                    mDataBing.recyclerView.setVisibility(View.VISIBLE);
                    mDataBing.rcTop.setVisibility(View.VISIBLE);
                    mDataBing.viewLine.setVisibility(View.VISIBLE);
                    mDataBing.llBottom.setVisibility(View.VISIBLE);
                    mDataBing.tvTel.setVisibility(View.VISIBLE);
                    mDataBing.tvUnit.setVisibility(View.VISIBLE);
                }
            }
        });
        avChatVideoUI.setOnHangUpListener(() -> {
            // Stops recording the peer's stream first, then hangs up one second later on the UI
            // thread with exit code 2.
            avChatController.recordVideo(0, receiverId);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> manualHangUp(2));
                }
            }, 1000);
        });
        showUI();
    }

    private void showUI() {
        // All call observers are registered before dialing, so the acks and state events for this
        // call reach the handlers below.
        registerObserves(true);
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);

        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        // Only the video and surface layouts are shown; the connecting tone plays until an ack or
        // the call state stops it.
        avChatVideoUI.doOutgoingCall(receiverId);

        notifier = new AVChatNotification(this);
        // Uses receiverId as the notification account when it is set, and otherwise the account
        // from avChatData.
        notifier.init(receiverId != null ? receiverId : avChatData.getAccount(), displayName);

    }

    ///////////////////////////////////////// 通知 //////////////////////////////////////////////////

    private void registerObserves(boolean register) {
        // true adds and false removes the same set of observers. showUI passes true and onDestroy
        // passes false, so the list here must stay the same for both directions.
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, mIsInComingCall);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * 收到对方挂断电话通知
     */
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(final AVChatCommonEvent avChatHangUpInfo) {
            // Takes the controller's current call data, and ignores hang-up events that carry any
            // other chat id.
            avChatData = avChatController.getAvChatData();
            if (avChatData != null && avChatData.getChatId() == avChatHangUpInfo.getChatId()) {
                // While a call is marked in progress, the peer-stream recording is stopped first;
                // the remote hang-up itself runs 500 ms later on the UI thread.
                if (!needFinish) {
                    avChatController.recordVideo(0, receiverId);
                }
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "被对方挂断" + avChatHangUpInfo.getAccount());
                                hangUpByOther(2);
                                // cancel notifier
                                cancelCallingNotifier();

                                // A missed-call notification is raised only for an incoming call
                                // that never connected.
                                if (mIsInComingCall && !isCallEstablished) {
                                    activeMissCallNotifier();
                                }
                            }
                        });
                    }
                }, 500);
            }
        }
    };

    /**
     * 被叫方响应
     */
    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            AVChatData avChatData = avChatController.getAvChatData();
            if (avChatData != null && avChatData.getChatId() == ackInfo.getChatId()) {
                // Busy and reject both report the current order as refused through refuseOrder
                // before hanging up, with exit codes 6 and 5. Agree stops the ringing tone and
                // marks the controller's call as established.
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                    mExpertViewModel.refuseOrder(AccountHepler.getInstance().getToken(ExpertMainActivity.this), nowOrderBean.getOrder_id());
                    hangUpByOther(6);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                    mExpertViewModel.refuseOrder(AccountHepler.getInstance().getToken(ExpertMainActivity.this), nowOrderBean.getOrder_id());
                    hangUpByOther(5);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    AVChatSoundPlayer.instance().stop();
                    avChatController.isCallEstablish.set(true);
                }
            }
        }
    };

    /**
     * 通话在其他端被接听/拒绝
     */
    Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            // Reads the call data from the controller in audio mode and from the video UI
            // otherwise, then matches it against the ack's chat id.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatData = avChatController.getAvChatData();
            } else {
                avChatData = avChatVideoUI.getAvChatData();
            }
            if (avChatData != null && avChatData.getChatId() == ackInfo.getChatId()) {
                AVChatSoundPlayer.instance().stop();
                String client;
                // Maps the SDK client-type value to a display name; any value not listed returns
                // without a toast.
                switch (ackInfo.getClientType()) {
                    case 4:
                        client = "Windows";
                        break;

                    case 1:
                        client = "Android";
                        break;

                    case 2:
                        client = "iOS";
                        break;

                    case 16:
                        client = "Web";
                        break;

                    case 64:
                        client = "Mac";
                        break;

                    default:
                        client = null;
                        break;
                }

                if (client == null) {
                    return;
                }

                // Any event other than the online agree ack is reported as a rejection.
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                Toast.makeText(ExpertMainActivity.this, "通话已在" + client + "端被" + option,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 通话超时
     */
    Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer uid) {
            // When no answer arrives in time, the order is reported as refused and the call is
            // hung up locally with exit code 20.
            mExpertViewModel.refuseOrder(AccountHepler.getInstance().getToken(ExpertMainActivity.this), nowOrderBean.getOrder_id());
            manualHangUp(20);
            // notifier
            if (mIsInComingCall) {
                activeMissCallNotifier();
            }
        }
    };

    /**
     * 来电话时，自动挂断
     */
    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // A local phone call ends this call through the remote hang-up path with exit code 6.
            hangUpByOther(6);
        }
    };

    /**
     * 网络通话控制消息观察者
     */
    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            handleCallControl(netCallControlNotification);
        }
    };

    /**
     * 通话过程状态监听
     */
    private SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
            Log.i("FilePath", "走了一遍保存结束");
            // Paths arrive in pairs for each call. The first is kept in mfilePath with a trailing
            // comma, and the second is appended and the joined string stored as one entry.
            // Example: a.mp4 then b.mp4 store "a.mp4,b.mp4", after which saveList empties
            // mfilePath for the next pair.
            if (account != null && filePath != null && filePath.length() > 0) {
                Log.i("FilePath", "音视频录制已结束, 账号：" + account + " 录制文件已保存至：" + filePath);

                // A path already contained in any stored entry is dropped, so a repeated
                // completion event adds nothing.
                for (String savedEntry : getList()) {
                    if (savedEntry.contains(filePath)) {//防止重复添加
                        return;
                    }
                }
                // When mfilePath holds nothing yet, this path starts a new pair.
                if (MyStringUtil.isEmpty(mfilePath)) {
                    mfilePath = mfilePath + filePath + ",";
                    Log.i("FilePath", "记录第一个路径" + mfilePath);
                } else {
                    // The same path reported twice before its partner arrives is ignored.
                    if (mfilePath.contains(filePath)) {
                        return;
                    }
                    mfilePath = mfilePath + filePath;
                    List<String> list = getList();
                    list.add(mfilePath);
                    saveList(list);
                    Log.i("FilePath", "记录第二个路径" + mfilePath);
                }
            } else {
                Toast.makeText(ExpertMainActivity.this, "录制已结束.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {
            if (filePath != null && filePath.length() > 0) {
                String tip = "音频录制已结束, 录制文件已保存至：" + filePath;
                Toast.makeText(ExpertMainActivity.this, tip, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExpertMainActivity.this, "录制已结束.", Toast.LENGTH_SHORT).show();
            }

            // The record tip is reset on whichever UI matches the current mode.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatAudioUI.resetRecordTip();
            } else {
                avChatVideoUI.resetRecordTip();
            }
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
            // The storage warning goes to the UI of the current mode.
            if (state == AVChatType.VIDEO.getValue()) {
                avChatVideoUI.showRecordWarning();
            } else {
                avChatAudioUI.showRecordWarning();
            }
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
            LogUtil.d(TAG, "audioFile -> " + audioFile + " videoFile -> " + videoFile);
            // The join result code decides whether a quit toast is shown.
            handleWithConnectServerResult(code);
        }


        @Override
        public void onUserJoined(String account) {
            LogUtil.d(TAG, "onUserJoin -> " + account);
            // The remote user's stream goes on the large surface; audio mode has no surface to set
            // up.
            if (state == AVChatType.VIDEO.getValue()) {
                avChatVideoUI.initLargeSurfaceView(account);
            }
        }

        @Override
        public void onUserLeave(String account, int event) {
            LogUtil.d(TAG, "onUserLeave -> " + account);
            // When any participant leaves, the call ends locally with exit code 2.
            manualHangUp(2);
        }

        @Override
        public void onCallEstablished() {
            LogUtil.d(TAG, "onCallEstablished");
            // 通话开始计时
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);

            // The time base is set only while it is still 0, so a repeated establish event keeps
            // the first start time; the timeout watch was removed just above, since the call has
            // connected.
            if (avChatController.getTimeBase() == 0) {
                avChatController.setTimeBase(SystemClock.elapsedRealtime());
            }
            if (state == AVChatType.AUDIO.getValue()) {
                avChatAudioUI.showAudioInitLayout();
            } else {
                // Video calls are capped by a 15-minute countdown (900000 ms, one tick per
                // second). Any earlier countdown is cancelled first, so only one runs.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                timeCount = new TimeCount(900000, 1000);// 构造CountDownTimer对象
                timeCount.start();
                // The local account's camera goes on the small surface, and the in-call video
                // controls are shown.
                avChatVideoUI.initSmallSurfaceView(AVChatKit.getAccount());
                avChatVideoUI.showVideoInitLayout();
            }
            // Read by the hang-up observer to tell an answered call from a missed one.
            isCallEstablished = true;
        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {
            super.onFirstVideoFrameAvailable(account);
            // startedAccounts holds accounts whose first frame was already handled, so recording
            // is started at most once per account per call.
            String[] split = startedAccounts.split(",");
            // The list is seeded with the local account, so the local first frame returns here
            // without recording.
            for (String s : split) {
                if (s.equals(account)) {
                    return;
                }
            }
            Log.i("FilePath", "视频流开始加载" + account);
            if (account.equals(receiverId)) {//仅录制对方的视频流
                avChatController.recordVideo(1, account);//开启视频流录制
            }
            // Every account is added, whether it was recorded or not, so its later first-frame
            // events return early above.
            startedAccounts = startedAccounts + account + ",";
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }

        @Override
        public boolean onVideoFrameFilter(final AVChatVideoFrame frame, boolean maybeDualInput) {
            return true;
        }
    };

    private String mfilePath = "";

    private void saveList(List<String> paths) {
        // Stores the whole list in a preferences file named after the logged-in account:
        // EnvironNums holds the count and item_0 to item_(n-1) hold the entries. commit writes
        // synchronously and reports success, and only on success is mfilePath cleared for the next
        // pair.
        SharedPreferences preferences = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("EnvironNums", paths.size());
        for (int i = 0; i < paths.size(); i++) {
            editor.putString("item_" + i, paths.get(i));
        }
        if (editor.commit()) {
            mfilePath = "";
            Log.i("FilePath", "视频路径已保存" + ",共" + paths.size() + "条");
        } else {
            Log.i("FilePath", "视频路径保存失败");
        }
    }

    private List<String> getList() {
        // Reads back the count and the entries in stored order; a count of 0, or a file that was
        // never written, gives an empty list. A new list is built on each call, so changes persist
        // only by passing it to saveList.
        List<String> paths = new ArrayList<>();
        SharedPreferences preferences = getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", MODE_PRIVATE);
        int size = preferences.getInt("EnvironNums", 0);
        for (int i = 0; i < size; i++) {
            String stringData = preferences.getString("item_" + i, null);
            paths.add(stringData);
        }
        return paths;
    }

    /**
     * 处理音视频网络通话过程中的控制消息
     */
    private void handleCallControl(AVChatControlEvent netCallControlNotification) {
        // Control messages for any chat id other than the current one are ignored.
        if (AVChatManager.getInstance().getCurrentChatId() != netCallControlNotification.getChatId()) {
            return;
        }
        // The SDK command values are handled as below, and any other value does nothing.
        switch (netCallControlNotification.getControlCommand()) {
            case 3:
                // Peer camera on and off events matter only while the call shows video.
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatVideoUI.peerVideoOn();
                }
                break;
            case 4:
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatVideoUI.peerVideoOff();
                }
                break;
            case 5:
                // The peer is asking to switch to video, so the audio layout shows the incoming
                // request.
                incomingAudioToVideo();
                break;
            case 6:
                // The peer agreed: state becomes video before the video UI switches, so later
                // events go to the video UI.
                state = AVChatType.VIDEO.getValue();
                avChatVideoUI.onAudioToVideoAgree(netCallControlNotification.getAccount());
                break;
            case 7:
                // The peer declined: the audio layout comes back, and a toast tells the expert.
                rejectAudioToVideo();
                Toast.makeText(ExpertMainActivity.this, R.string.avchat_switch_video_reject, Toast.LENGTH_SHORT).show();
                break;
            case 8:
                onVideoToAudio();
                break;
            default:
                break;
        }
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode statusCode) {
            // When the SDK will not log back in by itself, ringing stops and the kit's logout
            // handler runs.
            if (statusCode.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                AVChatKit.getAvChatOptions().logout(ExpertMainActivity.this);
            }
        }
    };

    protected void handleWithConnectServerResult(int res_code) {
        LogUtil.i(TAG, "result code->" + res_code);
        // Code 200 only logs. 101, 401 and 417 map to quit-toast codes 19, 10 and 14, and every
        // other code also uses 10.
        if (res_code == 200) {
            LogUtil.d(TAG, "onConnectServer success");
        } else if (res_code == 101) {
            avChatController.showQuitToast(19);
        } else if (res_code == 401) {
            avChatController.showQuitToast(10);
        } else if (res_code == 417) {
            avChatController.showQuitToast(14);
        } else {
            avChatController.showQuitToast(10);
        }
    }


    //////////////////////////// AVSwitchListener//////////////////////////////////////


    @Override
    public void onVideoToAudio() {
        // state changes first, so later record and control events go to the audio UI, which is
        // given the current mute and speaker settings.
        state = AVChatType.AUDIO.getValue();
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);
        audioRoot.setVisibility(View.VISIBLE);
        avChatVideoUI.onVideoToAudio();
        avChatAudioUI.onVideoToAudio(AVChatManager.getInstance().isLocalAudioMuted(), AVChatManager.getInstance().speakerEnabled());
    }

    @Override
    public void onAudioToVideo() {
        // state is not changed here; it becomes video only when the switch is agreed, in
        // onReceiveAudioToVideoAgree or control case 6.
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);
        avChatVideoUI.onAudioToVideo();
    }

    @Override
    public void onReceiveAudioToVideoAgree() {
        state = AVChatType.VIDEO.getValue();
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);
        // Uses the call data's account when call data exists, and otherwise receiverId.
        avChatVideoUI.onAudioToVideoAgree(avChatData != null ? avChatData.getAccount() : receiverId);
    }

    private void rejectAudioToVideo() {
        // Returns to the audio layout after a declined switch.
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);
        audioRoot.setVisibility(View.VISIBLE);
        avChatAudioUI.showAudioInitLayout();
    }

    private void incomingAudioToVideo() {
        // Shows the audio layout with the peer's switch request.
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);
        audioRoot.setVisibility(View.VISIBLE);
        avChatAudioUI.showIncomingAudioToVideo();
    }

    @Override
    public void onTouch() {
    }

    @Override
    protected void onStop() {
        // When the activity leaves the foreground during a call, an ongoing-call notification is
        // posted; activeCallingNotifier skips it when no notifier exists, when finishing, or when
        // no call is marked in progress.
        super.onStop();
        // activity not foreground, start notifier
        activeCallingNotifier();
    }

    private void activeCallingNotifier() {
        if (notifier != null && !isUserFinish && !needFinish) {
            notifier.activeCallingNotification(true);
        }
    }

    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    @Override
    public void finish() {
        // Flag set before finishing, so the onStop that follows skips the calling notification.
        isUserFinish = true;
        super.finish();
    }

    /**
     * Local hang-up through the controller. startedAccounts is reset so the next call can start
     * recording again.
     */
    private void manualHangUp(int exitCode) {
        // releaseVideo uses the call layouts found in showUI, so it runs before the controller
        // hang-up.
        releaseVideo();
        avChatController.hangUp(exitCode);
        startedAccounts = AVChatKit.getAccount() + ",";
    }

    private void hangUpByOther(int exitCode) {
        // Same cleanup as manualHangUp, but the controller is told through onHangUp that the other
        // side ended the call.
        releaseVideo();
        avChatController.onHangUp(exitCode);
        startedAccounts = AVChatKit.getAccount() + ",";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed because this also runs when no call was ever started, while
        // avChatController and the call layouts are still null.
        try {
            manualHangUp(2);
        } catch (Exception e) {
        }
        if (avChatAudioUI != null) {
            avChatAudioUI.onDestroy();
        }
        if (avChatVideoUI != null) {
            avChatVideoUI.onDestroy();
        }
        // Removes the observers added in showUI, clears the chatting flag, stops the order ticker
        // and the time receiver, and resets the static needFinish for the next instance.
        registerObserves(false);
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        if (mTimer != null) {
            mTimer.cancel();
        }
        unregisterReceiver(timeChangeReceiver);
        needFinish = true;
    }

    /**
     * 结束音视频聊天界面
     */
    private void releaseVideo() {
        // Only the video UI has video resources to release; the call layouts are hidden in either
        // mode.
        if (state == AVChatType.VIDEO.getValue()) {
            avChatVideoUI.releaseVideo();
        }
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);

        // Shows every home-screen element again, including llMain, which the call button hid.
        mDataBing.recyclerView.setVisibility(View.VISIBLE);
        mDataBing.rcTop.setVisibility(View.VISIBLE);
        mDataBing.viewLine.setVisibility(View.VISIBLE);
        mDataBing.llBottom.setVisibility(View.VISIBLE);
        mDataBing.tvTel.setVisibility(View.VISIBLE);
        mDataBing.tvUnit.setVisibility(View.VISIBLE);
        mDataBing.llMain.setVisibility(View.VISIBLE);

        if (avChatVideoUI != null) {
            avChatVideoUI.onDestroy();
        }
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        // Marks no call in progress and blanks receiverId until the order ticker sets it again.
        // The list is then reloaded so the current order reflects the finished call.
        needFinish = true;
        receiverId = "";
        mExpertViewModel.getExpertTodayOrder(AccountHepler.getInstance().getToken(this));//重新请求数据
        // Stops the 15-minute countdown so it cannot fire onFinish after the call has ended.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads today's orders each time the screen comes back to the foreground.
        mExpertViewModel.getExpertTodayOrder(AccountHepler.getInstance().getToken(this));
    }

    private long lastBackTime = 0L;

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // 如果两次按键间隔大于2.5秒，就提示再点一次
        if (nowTime - lastBackTime > 2500) {
            toast("再按一次退出App！");
            // The press time is stored only on the first press, so a second press within 2500 ms
            // exits, and a later one only shows the hint again.
            lastBackTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_main;
    }

    /**
     * Counts down the length of a call. Each warning toast shows once, guarded by its flag, and
     * when the countdown ends recording stops and the call hangs up.
     */
    class TimeCount extends CountDownTimer {
        private boolean isThreeMintue = false;
        private boolean isOneMintue = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isThreeMintue = false;
            isOneMintue = false;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Recording of the peer's stream stops one second before the local hang-up, which runs
            // on the UI thread.
            avChatController.recordVideo(0, receiverId);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        Log.i("User_Video", "ContentDescription===" + avChatVideoUI.getTime().getContentDescription() + "\nFormat==" + avChatVideoUI.getTime().getFormat());
                        manualHangUp(2);
                    });
                }
            }, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Example with the 15-minute timer: the first tick at or below 180000 ms (three
            // minutes left) shows the first warning, and the first tick at or below 60000 ms shows
            // the second. Later ticks show nothing more.
            if (millisUntilFinished <= 180000) {
                if (!isThreeMintue) {
                    Toast.makeText(ExpertMainActivity.this, "请注意，连线时间还剩三分钟", Toast.LENGTH_LONG).show();
                }
                isThreeMintue = true;
            }
            if (millisUntilFinished <= 60000) {
                if (!isOneMintue) {
                    Toast.makeText(ExpertMainActivity.this, "请注意，连线时间还剩一分钟", Toast.LENGTH_LONG).show();
                }
                isOneMintue = true;
            }
        }
    }


    /**
     * Keeps RxBusAction.Time, a shared static timestamp, refreshed at most about every ten
     * minutes. Time zone and clock change broadcasts are received but cause no change.
     */
    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    // 每分钟触发一次，间隔满10分钟时更新记录的时间
                    if (System.currentTimeMillis() - RxBusAction.Time >= (1000 * 60 * 10)) {
                        // Example: with the stamp at 10:00, the ticks from 10:01 to 10:09 change
                        // nothing, and the tick at which 600000 ms have passed sets a new stamp.
                        RxBusAction.Time = System.currentTimeMillis();
                    }
                    break;
                case Intent.ACTION_TIMEZONE_CHANGED:
                    break;
                case Intent.ACTION_TIME_CHANGED:
                    break;
            }
        }
    }

    /**
     * Lists today's orders, one row per order showing only the user's phone number.
     */
    private class UserListAdapter extends SuperRvAdapter<ExpertTodayOrderBean> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_expert_line_list.
            return getViewHolder(parent, R.layout.item_expert_line_list);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            holder.getTextView(R.id.tv_usernumber).setText(getDatatItem(position).getPhone_number());
        }

    }

}
