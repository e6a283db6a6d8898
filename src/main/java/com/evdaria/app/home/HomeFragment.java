/*
 * Runs the app's home screen and, on the same screen, the answering side of a one-to-one video
 * call. On setup it loads the online expert list and the user's orders for today through the view
 * model. LiveData observers then switch the screen between the expert list and a waiting panel for
 * an order whose connection window is open. An RxBus "ComingCall" event hides both panels, builds
 * the call controller and call UIs, and registers SDK observers. Those observers, the countdown
 * timer and the hang-up listener all end the call through manualHangUp or hangUpByOther, which
 * call releaseVideo to restore the home layout and fetch today's orders again. The recorded file
 * paths of a call are paired and saved per local account in SharedPreferences.
 */
package com.evdaria.app.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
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
import com.syralio.oceans.image.ImageLoadUtil;
import com.syralio.oceans.uits.MyStringUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.loader.ImageLoader;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.LoginActivity;
import com.evdaria.app.adapter.HomeDoctorListAdapter;
import com.evdaria.app.base.BaseBindingFragment;
import com.evdaria.app.databinding.FragmentHomeBinding;
import com.evdaria.app.entity.ExpertOnLineListBean;
import com.evdaria.app.entity.TodayOrderEntity;
import com.evdaria.app.entity.UpCountListBean;
import com.evdaria.app.utils.LogToFile;
import com.evdaria.app.viewmodel.HomeFragmentViewModel;
import com.evdaria.app.widget.ConerImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This fragment is both the home page and the callee side of video calls: it handles the layout's
 * button clicks and receives the video UI's touch callbacks and its audio/video switch callbacks.
 */
public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding> implements View.OnClickListener, AVChatVideoUI.TouchZoneCallback, AVSwitchListener {

    private static final String TAG = "User_YunXin";
    private static final String TAG_Video = "User_Video";
    /**
     * Drawable resource ids shown by the banner; a position in this list is the position passed to
     * the banner click listener in initBanner.
     */
    private List<Integer> bannerList = new ArrayList<>();

    private HomeFragmentViewModel mHomeFragmentViewModel;
    private HomeDoctorListAdapter mHomeDoctorListAdapter;

    /**
     * Flattened expert list that backs the adapter, holding today's, tomorrow's and the day
     * after's experts in that order; item clicks index into this list, so it must stay in the same
     * order as the adapter's data.
     */
    private List<ExpertOnLineListBean.DataBean> expertList = new ArrayList<>();

    /**
     * Set by onAttach from the host context and by setActivity; it is the Context for intents,
     * preferences, SDK objects, Toasts and UI-thread posts, so it must be set before initView
     * runs.
     */
    MainActivity activity;

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    private TimeCount mTimeCount;

    /**
     * Counts down the call limit and warns the user twice before ending the call; the two flags
     * make each warning fire once, since every tick at or under a threshold would otherwise show
     * the Toast again.
     */
    class TimeCount extends CountDownTimer {
        private boolean isThreeMintue = false;
        private boolean isOneMintue = false;

        /**
         * Both flags start false, so each new instance has both warnings pending.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isThreeMintue = false;
            isOneMintue = false;
        }

        @Override
        public void onFinish() {
            // Mode 0 stops recording the peer's stream before the hang-up; the hang-up runs one
            // second later on a Timer thread and is posted back to the UI thread because it
            // touches views.
            avChatController.recordVideo(0, avChatData.getAccount());
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        Log.i(TAG_Video, "ContentDescription===" + avChatVideoUI.getTime().getContentDescription() + "\nFormat==" + avChatVideoUI.getTime().getFormat());
                        manualHangUp(2);   //hangUp
                    });
                }
            }, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example with the 900000 ms limit and a 1000 ms interval: millisUntilFinished first
            // drops to 180000 or below about twelve minutes in, which shows the three-minute
            // warning once; the one-minute warning follows about fourteen minutes in.
            if (millisUntilFinished <= 1000 * 60 * 3) {
                if (!isThreeMintue) {
                    Toast.makeText(getActivity(), "请注意，连线时间还剩三分钟", Toast.LENGTH_LONG).show();
                }
                isThreeMintue = true;

            }

            if (millisUntilFinished <= 1000 * 60) {
                if (!isOneMintue) {
                    Toast.makeText(getActivity(), "请注意，连线时间还剩一分钟", Toast.LENGTH_LONG).show();
                }
                isOneMintue = true;

            }
        }
    }

    /**
     * The unfinished order whose connection window is open, chosen by the today-order observer;
     * setWaitCall, the refresh button, the line-up observer and callVideo read it, and it keeps
     * the last match when a later fetch finds none.
     */
    private TodayOrderEntity nowOrderBean;

    @Override
    public void initView() {
        // Registers the @Subscribe methods refreshOrder and comingCall; onDestroy unregisters
        // them.
        RxBus.get().register(this);
        // callVideo and showUI look up the call layouts under root and pass it to the call UIs, so
        // comingCall depends on initView having run.
        root = getView();
        mBinding.setHandler(this);
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mHomeFragmentViewModel = new HomeFragmentViewModel();
        //沉浸代码
        mBinding.topRv.setPadding(0, getStatusBarHeight(activity), 0, 0);

        initBanner();
        // initAdapter must run before initObData, because the expert observer writes into
        // mHomeDoctorListAdapter.
        initAdapter();
        initObData();

        mHomeFragmentViewModel.getExpertOnLineList(AccountHepler.getInstance().getToken(activity));
        // Direct call with an empty payload; refreshOrder does not read its argument.
        refreshOrder("");

        // A search runs on the IME search action or on a key event with KEYCODE_UNKNOWN; either
        // one sends the typed text with the account token, and the answer observer opens the
        // result page.
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null  && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) ) {
                //处理事件
                mHomeFragmentViewModel.getAnwserList(mBinding.etSearch.getText().toString(), AccountHepler.getInstance().getToken(activity));

                return true;
            }
            return false;
        });
        // Queries the queue again for the expert of nowOrderBean; the line-up observer then
        // rewrites the waiting count.
        mBinding.tvRefresh.setOnClickListener(view -> mHomeFragmentViewModel.getLineUpNum(nowOrderBean.getExpert_id()));

    }

    /**
     * Runs for RxBus posts tagged "refrsh" on the main thread, and once from initView. While a
     * call is in progress the fetch is skipped, so the observer's setWaitCall cannot hide the call
     * container; releaseVideo fetches again after the call.
     */
    @Subscribe(tags = {@Tag("refrsh")}, thread = EventThread.MAIN_THREAD)
    public void refreshOrder(String s) {
        if (!isCalling)
            mHomeFragmentViewModel.getUserTodayOrder(AccountHepler.getInstance().getToken(activity));
    }

    /**
     * Handles the RxBus "ComingCall" event; the payload must be an AVChatData or the cast throws.
     * Call state is reset before callVideo: this side is the callee, needFinish false marks a call
     * in progress for recording and notifications, and mfilePath is cleared so a path from an
     * earlier call is not paired with this one.
     */
    @Subscribe(tags = {@Tag("ComingCall")}, thread = EventThread.MAIN_THREAD)
    public void comingCall(Object callData) {
        avChatData = (AVChatData) callData;
        mIsInComingCall = true;
        isCalling = true;
        needFinish = false;
        mfilePath = "";

        LogToFile.i(TAG_Video, "已收到通话请求！");
        // Hides both the expert list and the waiting panel, then shows the container that holds
        // the call layouts.
        mBinding.recycler.setVisibility(View.GONE);
        mBinding.rvBefore.setVisibility(View.GONE);
        mBinding.fragment.setVisibility(View.VISIBLE);
        LogToFile.i(TAG_Video, "已隐藏专家列表！");
        // Marks a call as active in the shared profile; releaseVideo and onDestroy clear this
        // flag.
        AVChatProfile.getInstance().setAVChatting(true);

        callVideo();
    }

    /**
     * Returns false and opens the login screen when the user is not logged in; callers act only on
     * true.
     */
    private boolean checkLogin() {
        if (!AccountHepler.getInstance().isLogin(activity)) {
            goActivity(LoginActivity.class);
            return false;
        }

        return true;
    }

    private void initObData() {
        // Each emission appends the day lists to expertList and then replaces the adapter data
        // with the whole list. A null bean changes nothing, and null or empty day lists are
        // skipped. DateType 0, 1 and 2 tag today, tomorrow and the day after.
        mHomeFragmentViewModel.getExpertOnLineListBean().observe(this, expertOnLineListBean -> {
            if (expertOnLineListBean != null) {
                if (expertOnLineListBean.getData().getToday() != null && expertOnLineListBean.getData().getToday().size() != 0)
                    for (ExpertOnLineListBean.DataBean dataBean : expertOnLineListBean.getData().getToday()) {
                        dataBean.setDateType(0);
                        expertList.add(dataBean);
                    }
                if (expertOnLineListBean.getData().getTomorrow() != null && expertOnLineListBean.getData().getTomorrow().size() != 0)
                    for (ExpertOnLineListBean.DataBean dataBean : expertOnLineListBean.getData().getTomorrow()) {
                        dataBean.setDateType(1);
                        expertList.add(dataBean);
                    }
                if (expertOnLineListBean.getData().getAfterday() != null && expertOnLineListBean.getData().getAfterday().size() != 0)
                    for (ExpertOnLineListBean.DataBean dataBean : expertOnLineListBean.getData().getAfterday()) {
                        dataBean.setDateType(2);
                        expertList.add(dataBean);
                    }

                mHomeDoctorListAdapter.replactAll(expertList);
            }
        });

        // Picks the first order not marked "完成" (done) whose window is open and shows the waiting
        // panel for it; the return leaves the lambda, so the list is not shown. When no order
        // matches, or the result is null, the expert list is shown instead. An order whose connect
        // time fails to parse is skipped.
        mHomeFragmentViewModel.getGetUserTodayOrder().observe(this, userTodayOrderBean -> {
            if (userTodayOrderBean != null) {
                for (TodayOrderEntity orderEntity : userTodayOrderBean.getData()) {
                    if (!orderEntity.getStatuses().equals("完成")) {
                        Calendar now = Calendar.getInstance();
                        //获取当前时间的时
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        //获取当前时间的分
                        int minute = now.get(Calendar.MINUTE);
                        String nowTime;


                        // Builds the current time as hour:minute with two-digit minutes, e.g. 9:05
                        // for five past nine.
                        if (minute <= 9) {
                            nowTime = hour + ":0" + minute;
                        } else {
                            nowTime = hour + ":" + minute;
                        }
                        // Both times are parsed with the same pattern and no date, so both fall on
                        // the same day and their difference is a time-of-day difference only.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        try {
                            long connectMillis = timeFormat.parse(orderEntity.getConnecttime()).getTime();
                            long nowMillis = timeFormat.parse(nowTime).getTime();
                            //预约时间前三小时至预约时间后两小时之间视为待连线
                            long millisToWindowEnd = connectMillis + 7200000 - nowMillis;
                            // Example with a connect time of 14:00: at 12:00 the value is 4 h, or
                            // 240 minutes, which is within 300, so the order is waiting; at 10:30
                            // it is 330 minutes, which is too early; at 16:30 it is negative,
                            // which is past the window.
                            if (millisToWindowEnd > 0) {
                                if ((millisToWindowEnd / 1000 / 60) <= 300) {

                                    nowOrderBean = orderEntity;
                                    setWaitCall(true);
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }

                setWaitCall(false);

            } else {
                setWaitCall(false);
            }

        });

        // The loading indicator is dismissed on every result; a non-null answer opens its URL in
        // the web page activity, and a null one shows a "no answer found" toast.
        mHomeFragmentViewModel.getGetAnserListBean().observe(this, anserListBean -> {
            dismissLoading();
            if (anserListBean != null) {
                startActivity(new Intent(activity, AnwserListWebActivity.class).putExtra("web_url", anserListBean.getData().getAnswerUrl()));
            } else {
                toast("没有搜索到答案！");
            }
        });

        // Counts the queue entries ahead of the current order. With entries A, B and C and the
        // current order B, the loop stops at index 1, so one person is shown waiting. If the order
        // is not in the list, index ends at the list size.
        mHomeFragmentViewModel.getLineUpNumBean().observe(this, upCountListBeanBaseBean -> {
            if (upCountListBeanBaseBean != null) {
                int index = 0;
                for (UpCountListBean countListBean : upCountListBeanBaseBean.getData()) {
                    if (countListBean.getOrder_id().equals(nowOrderBean.getOrder_id())) {
                        break;
                    } else {
                        index++;
                    }
                }

                mBinding.tvLineUpNum.setText("前面还有 " + index + " 人等候");

            }
        });

        mHomeFragmentViewModel.getCallSuccessBean().observe(this, defaultBean -> {
        });
    }

    /**
     * With true, shows the waiting panel for nowOrderBean, which must then be non-null, and
     * requests its queue position; with false, shows the expert list. Both cases hide the call
     * container.
     */
    private void setWaitCall(boolean isWaitCall) {
        mBinding.recycler.setVisibility(!isWaitCall ? View.VISIBLE : View.GONE);
        mBinding.rvBefore.setVisibility(isWaitCall ? View.VISIBLE : View.GONE);
        mBinding.fragment.setVisibility(View.GONE);

        if (isWaitCall) {
            mBinding.tvLineExpert.setText("已预约连线 " + nowOrderBean.getExpert_name() + "医生");
            mBinding.tvLineTime.setText("预计 " + nowOrderBean.getConnecttime() + " 分开始");
            mHomeFragmentViewModel.getLineUpNum(nowOrderBean.getExpert_id());
        }
    }

    private void initAdapter() {
        // Horizontal list of experts; a click opens the doctor page with the expert id taken from
        // expertList at the same position.
        mHomeDoctorListAdapter = new HomeDoctorListAdapter(activity);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recycler.setAdapter(mHomeDoctorListAdapter);
        mHomeDoctorListAdapter.setOnItemClickListener(pos -> {
            Intent intent = new Intent(activity, DoctorInfoActivity.class);
            intent.putExtra("ExpertId", expertList.get(pos).getExpert_id());
            startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as MainActivity; the cast throws if the fragment is attached to any other
        // activity type.
        activity = (MainActivity) context;
    }

    @Override
    public void lazyLoadInit() {

    }

    private void initBanner() {
        //设置图片地址
        bannerList.add(R.mipmap.banner3);
        bannerList.add(R.mipmap.now_pic);
        bannerList.add(R.mipmap.banner1);


        // Positions 0 and 1 require login and post "change_page" with "3" and "2"; position 2
        // posts "1" without a login check, and other positions do nothing.
        mBinding.banner.setOnBannerListener(pos -> {

            switch (pos) {
                case 0:
                    if (checkLogin()) {
                        RxBus.get().post("change_page", "3");
                    }
                    break;
                case 1:
                    if (checkLogin()) {
                        RxBus.get().post("change_page", "2");
                    }
                    break;
                case 2:
                    RxBus.get().post("change_page", "1");
                    break;
                default:
                    break;
            }
        });

        // BannerImageLoder renders each item as a rounded square in a ConerImageView.
        mBinding.banner.setImageLoader(new BannerImageLoder());

        mBinding.banner.setImages(bannerList);

        mBinding.banner.setDelayTime(3000);

        mBinding.banner.start();
    }


    @Override
    public void onTouch() {

    }

    /**
     * Banner item renderer: createImageView supplies the view, and displayImage loads the resource
     * id passed as path into it.
     */
    private class BannerImageLoder extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoadUtil.loadSquareRoundImage(path, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ConerImageView(context);
        }
    }


    private View root;

    // state
    private boolean isCalling = false;
    private boolean mIsInComingCall = false;  // 是否是被叫方
    private boolean isCallEstablished = false; // 电话已经接通

    /**
     * Name shown on the call screen and in the notification; callVideo fills it from
     * nowOrderBean's expert name when one is present, so it may be empty or left over from an
     * earlier order.
     */
    private String displayName = "";

    /**
     * Current media mode, compared with AVChatType values; it starts as video, is changed by the
     * audio/video switch callbacks, and decides which UI handles recording and layout events.
     */
    private int state = AVChatType.VIDEO.getValue();

    private AVChatAudioUI avChatAudioUI;
    private AVChatVideoUI avChatVideoUI;
    /**
     * Created for each incoming call in callVideo; the hang-up paths and the SDK observers
     * dereference it, so they rely on a call having been set up.
     */
    private AVChatController avChatController;

    private AVChatNotification notifier;

    /**
     * The three call layouts, found under root in showUI; the layout switch methods below require
     * showUI to have run.
     */
    private View audioRoot;
    private View videoRoot;
    private View surfaceRoot;

    // config
    private AVChatData avChatData;

    private String receiverId; // 对方account

    private boolean isUserFinish = false;
    private static boolean needFinish = true; // 来电时为false，通话结束后为true

    /**
     * Sets up the incoming video call. The controller is built first because both UIs take it;
     * showUI then finds the call layouts, starts the ringtone and registers the SDK observers, and
     * the call-state observer is registered last. Returns early with nothing set up when no
     * activity is attached.
     */
    public void callVideo() {
        if (nowOrderBean != null && !MyStringUtil.isEmpty(nowOrderBean.getExpert_name())) {
            displayName = nowOrderBean.getExpert_name();
        }

        if (activity == null) {
            LogToFile.i(TAG_Video, "activity==null！");
            return;
        }

        avChatController = new AVChatController(activity, avChatData);
        LogToFile.i(TAG_Video, "已初始化avChatController！");

        avChatAudioUI = new AVChatAudioUI(activity, root, avChatData, displayName, avChatController, this);
        LogToFile.i(TAG_Video, "已初始化avChatAudioUI！");
        avChatVideoUI = new AVChatVideoUI(activity, root, avChatData, displayName, avChatController, this, this);
        LogToFile.i(TAG_Video, "已初始化avChatVideoUI！");

        // Value 1 from the video UI hides the home page's top bar, middle section, divider and
        // bottom section; any other value shows them again.
        avChatVideoUI.setOnChangeBigSmallListener(isClickBig -> {
            if (isClickBig == 1) {
                mBinding.topRv.setVisibility(View.GONE);
                mBinding.llMiddle.setVisibility(View.GONE);
                mBinding.viewLine.setVisibility(View.GONE);
                mBinding.llBottom.setVisibility(View.GONE);
            } else {
                mBinding.topRv.setVisibility(View.VISIBLE);
                mBinding.llMiddle.setVisibility(View.VISIBLE);
                mBinding.viewLine.setVisibility(View.VISIBLE);
                mBinding.llBottom.setVisibility(View.VISIBLE);
            }
        });
        // The user's hang-up button runs the same sequence as TimeCount.onFinish: stop recording,
        // then hang up one second later.
        avChatVideoUI.setOnHangUpListener(() -> {
            avChatController.recordVideo(0, avChatData.getAccount());
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        Log.i(TAG_Video, "ContentDescription===" + avChatVideoUI.getTime().getContentDescription() + "\nFormat==" + avChatVideoUI.getTime().getFormat());
                        manualHangUp(2);   //hangUp
                    });
                }
            }, 1000);
        });

        showUI();
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, true);
    }

    /**
     * All three call roots must exist in the layout; the video and surface roots are shown and the
     * audio root hidden because calls start as video.
     */
    private void showUI() {
        LogToFile.i(TAG_Video, "已注册通话监听！");
        audioRoot = root.findViewById(R.id.avchat_audio_layout);
        videoRoot = root.findViewById(R.id.avchat_video_layout);
        surfaceRoot = root.findViewById(R.id.avchat_surface_layout);

        // 视频
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);
        LogToFile.i(TAG_Video, "显示视频通话控件！");

        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        LogToFile.i(TAG_Video, "播放来电铃声！");

        Toast.makeText(activity, "来电话了", Toast.LENGTH_SHORT).show();
        avChatVideoUI.showIncomingCall(avChatData);
        LogToFile.i(TAG_Video, "展示接听拒绝按钮！");

        notifier = new AVChatNotification(activity);
        LogToFile.i(TAG_Video, "通知栏显示！");
        // The notification targets receiverId when it is set, otherwise the caller's account from
        // avChatData.
        notifier.init(receiverId != null ? receiverId : avChatData.getAccount(), displayName);

        registerObserves(true);
    }

    /**
     * Registers the same set of observers, or unregisters them when passed false; onDestroy calls
     * it with false. The timeout observer also takes mIsInComingCall.
     */
    private void registerObserves(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, mIsInComingCall);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Comma-separated accounts whose first video frame has already been handled in this call. It
     * starts with the local account so its own stream is skipped, and both hang-up paths reset it
     * to that value.
     */
    private String startedAccounts = AVChatKit.getAccount() + ",";
    /**
     * Call-state callbacks registered in callVideo and removed in releaseVideo; they drive
     * recording, surface setup and call establishment.
     */
    private SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {

        @Override
        public void onAudioRecordingCompletion(String filePath) {
            if (filePath != null && filePath.length() > 0) {
                String recordFile = "音频录制已结束, 录制文件已保存至：" + filePath;
                Toast.makeText(activity, recordFile, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "录制已结束.", Toast.LENGTH_SHORT).show();
            }

            // state decides which UI resets its recording tip.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatAudioUI.resetRecordTip();
            } else {
                avChatVideoUI.resetRecordTip();
            }
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
            if (state == AVChatType.VIDEO.getValue()) {
                avChatVideoUI.showRecordWarning();
            } else {
                avChatAudioUI.showRecordWarning();
            }
        }

        // Pairs the recorded files of a call: the first path is held in mfilePath with a trailing
        // comma, and the next different path is saved together with it as one entry. Example:
        // a.mp4 then b.mp4 stores "a.mp4,b.mp4". A path already contained in any saved entry, or
        // already held, is ignored.
        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
            if (account != null && filePath != null && filePath.length() > 0) {
                for (String savedEntry : getList()) {
                    if (savedEntry.contains(filePath)) {//防止重复添加
                        return;
                    }
                }
                if (MyStringUtil.isEmpty(mfilePath)) {
                    mfilePath = mfilePath + filePath + ",";
                } else if (!mfilePath.contains(filePath)) {
                    List<String> list = getList();
                    list.add(mfilePath + filePath);
                    saveList(list);
                }
            }
        }

        // Logs the file names and maps the join result code to a quit toast through
        // handleWithConnectServerResult.
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
            LogUtil.d(TAG, "audioFile -> " + audioFile + " videoFile -> " + videoFile);
            handleWithConnectServerResult(code);
        }

        @Override
        public void onUserJoined(String account) {
            LogUtil.d(TAG, "onUserJoin -> " + account);
            // Only the video UI binds the remote account to its large surface.
            if (state == AVChatType.VIDEO.getValue()) {
                avChatVideoUI.initLargeSurfaceView(account);
            }
        }

        @Override
        public void onUserLeave(String account, int event) {
            LogUtil.d(TAG, "onUserLeave -> " + account);
            // Any remote user leaving ends the call locally with code 2.
            manualHangUp(2);
        }

        // Runs when the call connects. It stops watching for a timeout and checks that a
        // controller, a video UI and a local account exist, otherwise it hangs up with a
        // network-error toast. It then sets the call time base once, opens the audio or video
        // layout, and for video starts the countdown and reports the call for the current order.
        @Override
        public void onCallEstablished() {
            LogUtil.d(TAG, "onCallEstablished");

            // 可以确认通话连接成功，判断是否对方已接听
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);

            if (avChatController == null) {
                avChatController = new AVChatController(activity, avChatData);
                LogToFile.i(TAG_Video, "重新初始化avChatController！");
            }
            if (avChatController == null) {
                LogToFile.i(TAG_Video, "初始化avChatController失败！");
                manualHangUp(2);
                toast("网络异常，请等待对方再次呼叫!");
                return;
            }
            if (avChatVideoUI == null) {
                LogToFile.i(TAG_Video, "初始化avChatVideoUI失败！");
                manualHangUp(2);
                toast("网络异常，请等待对方再次呼叫!");
                return;
            }
            if (TextUtils.isEmpty(AVChatKit.getAccount())) {
                manualHangUp(2);
                toast("网络异常，请等待对方再次呼叫!");
                return;
            }

            // Zero means no start time has been set yet, so a repeat of this callback keeps the
            // call's original elapsed-time base.
            if (avChatController.getTimeBase() == 0) {
                avChatController.setTimeBase(SystemClock.elapsedRealtime());
            }

            // 开启摄像头
            if (state == AVChatType.AUDIO.getValue()) {
                avChatAudioUI.showAudioInitLayout();
            } else {
                // 15 * 60 * 1000 = 900000 ms call limit, ticking once a second. It is started only
                // for video calls and cancelled in releaseVideo, or here when the call is reported
                // established again.
                if (mTimeCount != null)
                    mTimeCount.cancel();
                mTimeCount = new TimeCount(15 * 60 * 1000, 1000);
                mTimeCount.start();
                // The local account's stream goes into the small surface; the peer's stream was
                // bound to the large one in onUserJoined.
                avChatVideoUI.initSmallSurfaceView(AVChatKit.getAccount());
                avChatVideoUI.showVideoInitLayout();
                // The success report needs an order; a call that arrives with no matched order
                // skips it.
                if (nowOrderBean != null)
                    mHomeFragmentViewModel.callSuccess(nowOrderBean.getOrder_id(), nowOrderBean.getExpert_id());
            }

            // Read by the hang-up observer to tell an answered call from a missed one.
            isCallEstablished = true;
        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {
            super.onFirstVideoFrameAvailable(account);
            // Returns early for accounts already in the list, so the log, recording and append happen once
            // per account per call. Matching is by whole name after the split.
            String[] seenAccounts = startedAccounts.split(",");
            for (String name : seenAccounts) {
                if (name.equals(account)) {
                    return;
                }
            }
            Log.i("FilePath", "视频流开始加载" + account);
            if (account.equals(avChatData.getAccount())) {//仅录制对方的视频流
                // Mode 1 starts recording for this account; the hang-up paths pass 0 with the same
                // account to stop it.
                avChatController.recordVideo(1, account);
            }

            // Because the account is appended after the check, any later first-frame callback for
            // it returns in the split loop; e.g. "me," becomes "me,doc,".
            startedAccounts = startedAccounts + account + ",";

        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            return true;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }
    };
    /**
     * Holds the first recorded path of the current call, with a trailing comma, until its partner
     * arrives; cleared by comingCall and after a successful save.
     */
    private String mfilePath = "";

    /**
     * Stores the list in a preferences file named after the local account: EnvironNums holds the
     * count and item_0 to item_(count-1) hold the entries. commit writes synchronously, and
     * mfilePath is cleared only when it succeeds, so a failed write keeps the pending path.
     */
    private void saveList(List<String> list) {
        SharedPreferences preferences = activity.getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("EnvironNums", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString("item_" + i, list.get(i));
        }
        if (editor.commit()) {
            mfilePath = "";
            Log.i("FilePath", "视频路径已保存,共" + list.size() + "条");
            LogToFile.i(TAG_Video, "保存视频路径！共" + list.size() + "条");
        } else {
            Log.i("FilePath", "视频路径保存失败");
            LogToFile.i(TAG_Video, "视频路径保存失败");
        }
    }

    /**
     * Reads back EnvironNums entries in order; with no saved count the list is empty, and a
     * missing item key gives null.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        SharedPreferences preferences = activity.getSharedPreferences(AVChatKit.getAccount() + "EnvironDataList", Context.MODE_PRIVATE);

        int nums = preferences.getInt("EnvironNums", 0);
        for (int i = 0; i < nums; i++) {
            list.add(preferences.getString("item_" + i, null));
        }
        return list;
    }

    /**
     * Handles the peer's camera on/off and audio/video switch commands; events for any chat other
     * than the current one are dropped.
     */
    private void handleCallControl(AVChatControlEvent event) {
        if (AVChatManager.getInstance().getCurrentChatId() != event.getChatId()) {
            return; // if is not audio chat mode continue
        }
        switch (event.getControlCommand()) {
            case 4: // 对方关闭了摄像头
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatVideoUI.peerVideoOff();
                }
                break;
            case 3:  // 对方打开了摄像头
                if (state == AVChatType.VIDEO.getValue()) {
                    avChatVideoUI.peerVideoOn();
                }
                break;
            case 7: // 音频切视频，对方拒绝
                rejectAudioToVideo();
                Toast.makeText(activity, R.string.avchat_switch_video_reject, Toast.LENGTH_SHORT).show();
                break;
            case 6: // 音频切视频，对方同意
                state = AVChatType.VIDEO.getValue();
                avChatVideoUI.onAudioToVideoAgree(event.getAccount());
                break;
            case 5:    // 请求音频切换为视频
                incomingAudioToVideo();
                break;
            case 8:    // 请求视频切换为音频
                onVideoToAudio();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the screen to audio: state changes first so later callbacks go to the audio UI,
     * then the audio UI receives the current mute and speaker settings.
     */
    @Override
    public void onVideoToAudio() {
        state = AVChatType.AUDIO.getValue();
        // UI
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);

        audioRoot.setVisibility(View.VISIBLE);

        avChatVideoUI.onVideoToAudio();
        avChatAudioUI.onVideoToAudio(AVChatManager.getInstance().isLocalAudioMuted(),
                AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * 200 only logs; 101, 401 and 417 map to quit toast codes 19, 10 and 14, and any other code
     * uses 10, the same as 401.
     */
    protected void handleWithConnectServerResult(int code) {
        LogUtil.i(TAG, "result code->" + code);

        if (code == 200) {
            LogUtil.d(TAG, "onConnectServer success");
        } else if (code == 101) {
            avChatController.showQuitToast(19);
        } else if (code == 401) {
            avChatController.showQuitToast(10);
        } else if (code == 417) {
            avChatController.showQuitToast(14);
        } else {
            avChatController.showQuitToast(10);
        }
    }

    /**
     * Shows the video layouts without changing state; state becomes video in
     * onReceiveAudioToVideoAgree and on command 6.
     */
    @Override
    public void onAudioToVideo() {
        // UI
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);

        avChatVideoUI.onAudioToVideo();
    }

    /**
     * The peer refused the switch: the audio layout comes back and state is left as it was.
     */
    private void rejectAudioToVideo() {
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);

        audioRoot.setVisibility(View.VISIBLE);
        // UI
        avChatAudioUI.showAudioInitLayout();
    }

    /**
     * The peer asked to switch to video: the screen stays on the audio layout and the audio UI
     * shows the accept/decline prompt.
     */
    private void incomingAudioToVideo() {
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);

        audioRoot.setVisibility(View.VISIBLE);

        // UI
        avChatAudioUI.showIncomingAudioToVideo();
    }

    /**
     * Uses receiverId as the peer account when avChatData is null.
     */
    @Override
    public void onReceiveAudioToVideoAgree() {
        state = AVChatType.VIDEO.getValue();
        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.VISIBLE);
        surfaceRoot.setVisibility(View.VISIBLE);

        avChatVideoUI.onAudioToVideoAgree(avChatData != null ? avChatData.getAccount() : receiverId);
    }

    /**
     * ***************************************** 网络通话对方响应回调 *************************************
     */

    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // Takes avChatData from the controller again and drops hang-ups that belong to another
            // chat.
            avChatData = avChatController.getAvChatData();
            if (avChatData == null || avChatData.getChatId() != avChatHangUpInfo.getChatId()) {
                return; // account not match
            }

            // needFinish is false only while a call set up by comingCall is in progress, so
            // recording is stopped only for such a call.
            if (!needFinish) {
                avChatController.recordVideo(0, avChatData.getAccount());
            }
            //延迟半秒，然后挂断
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer fires on a background thread, so view and SDK teardown are posted
                    // to the UI thread.
                    activity.runOnUiThread(() -> {
                        LogToFile.i(TAG_Video, "被对方挂断电话");
                        Log.i(TAG, "被对方挂断" + avChatHangUpInfo.getAccount());
                        hangUpByOther(2);
                        cancelCallingNotifier();

                        // 被叫不成功  对方挂断
                        if (mIsInComingCall && !isCallEstablished) {
                            // A missed-call notification is raised only when this side was called
                            // and the call never connected.
                            activeMissCallNotifier();
                        }
                    });
                }
            }, 500);


        }
    };

    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // This local copy shadows the field, so acknowledgements never replace avChatData.
            // Busy and reject end the call with codes 6 and 5; agree stops the ringtone and marks
            // the controller as established.
            AVChatData avChatData = avChatController.getAvChatData();
            if (avChatData == null || avChatData.getChatId() != ackInfo.getChatId()) {
                return; // account not match
            }
            // 对方正在忙
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                hangUpByOther(6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                // 对方拒绝接听
                hangUpByOther(5);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                // 对方同意接听
                AVChatSoundPlayer.instance().stop();

                avChatController.isCallEstablish.set(true);
            }
        }
    };

    Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // No answer within the SDK's timeout: hangs up with code 20, and when this side was
            // the callee it also raises the missed-call notification.
            manualHangUp(20);
            // 被叫不成功  没有应答（超时）
            if (mIsInComingCall) {
                activeMissCallNotifier();
            }
        }
    };

    Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            handleCallControl(netCallControlNotification);
        }
    };

    Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            // In audio mode the chat data comes from the controller, otherwise from the video UI,
            // before the chat id is matched.
            if (state == AVChatType.AUDIO.getValue()) {
                avChatData = avChatController.getAvChatData();
            } else {
                avChatData = avChatVideoUI.getAvChatData();
            }
            if (avChatData == null || avChatData.getChatId() != ackInfo.getChatId()) {
                return; // account not match
            }

            // 结束播放提示音
            AVChatSoundPlayer.instance().stop();

            String client = null;
            // Maps the client type to a platform name; for an unknown type client stays null and
            // no toast is shown.
            switch (ackInfo.getClientType()) {
                case 1:
                    client = "Android";
                    break;
                case 2:
                    client = "iOS";
                    break;
                case 16:
                    client = "Web";
                    break;
                case 4:
                    client = "Windows";
                    break;
                case 64:
                    client = "Mac";
                    break;
                default:
                    break;
            }


            if (client != null) {
                // Any event other than the agree acknowledgement is reported as a rejection.
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                Toast.makeText(activity, "通话已在" + client + "端被" + option, Toast.LENGTH_SHORT).show();
            }
        }
    };

    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            // A call on the phone's own line ends this call as if the peer were busy, with code 6.
            hangUpByOther(6);
        }
    };

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // When the SDK will not log in again by itself, the ringtone is stopped and the call
            // kit's logout runs.
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                AVChatKit.getAvChatOptions().logout(activity);
            }
        }
    };

    /**
     * Leaving the screen during an active call shows the ongoing-call notification.
     */
    @Override
    public void onStop() {
        super.onStop();
        activeCallingNotifier();
    }

    private void activeCallingNotifier() {
        // Requires a notifier created by showUI and a call in progress (needFinish false).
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

    /**
     * Local hang-up. isCalling is cleared first so refreshOrder works again even on an early
     * return; if the call container is hidden, nothing else happens. Otherwise the UI is released
     * before the controller hangs up with the given code, and the first-frame account list is
     * reset.
     */
    private void manualHangUp(int code) {
        isCalling = false;
        if (mBinding.fragment.getVisibility() == View.GONE) {
            return;
        }
        releaseVideo();
        avChatController.hangUp(code);
        startedAccounts = AVChatKit.getAccount() + ",";
    }

    /**
     * Hang-up started by the peer or the SDK: the same teardown as manualHangUp, but without the
     * visibility check and with the controller's onHangUp in place of hangUp.
     */
    private void hangUpByOther(int code) {
        isCalling = false;
        releaseVideo();
        avChatController.onHangUp(code);
        startedAccounts = AVChatKit.getAccount() + ",";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Any exception from manualHangUp is swallowed so the UI, observer and notification
        // cleanup below still runs.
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
        registerObserves(false);
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();

        // Reset here because the flag is static and outlives this fragment instance.
        needFinish = true;
    }

    /**
     * Returns at once if no call UI was built. Otherwise it releases video, hides all three call
     * layouts, restores the home sections and expert list, and unregisters the call-state
     * observer. It then fetches today's orders again, marks the call finished and stops the
     * countdown.
     */
    private void releaseVideo() {


        if (avChatVideoUI == null) {
            return;
        }

        if (state == AVChatType.VIDEO.getValue()) {
            avChatVideoUI.releaseVideo();
        }


        audioRoot.setVisibility(View.GONE);
        videoRoot.setVisibility(View.GONE);
        surfaceRoot.setVisibility(View.GONE);

        mBinding.topRv.setVisibility(View.VISIBLE);
        mBinding.llMiddle.setVisibility(View.VISIBLE);
        mBinding.viewLine.setVisibility(View.VISIBLE);
        mBinding.llBottom.setVisibility(View.VISIBLE);
        mBinding.recycler.setVisibility(View.VISIBLE);
        if (avChatVideoUI != null) {
            avChatVideoUI.onDestroy();
        }
        AVChatProfile.getInstance().setAVChatting(false);
        cancelCallingNotifier();
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, false);
        // The new order result runs setWaitCall, which also hides the call container.
        mHomeFragmentViewModel.getUserTodayOrder(AccountHepler.getInstance().getToken(activity));
        needFinish = true;
        LogToFile.i(TAG_Video, "结束通话");
        if (mTimeCount != null)
            mTimeCount.cancel();
    }

    @Override
    public void onClick(View v) {
        // Each button either opens an activity or posts "change_page" with a page index; booking,
        // growth assessment and baby records require login first.
        switch (v.getId()) {
            case R.id.tv_shipinpianduan:
                goActivity(VideoPianDuanActivity.class);
                break;
            case R.id.tv_yangyuzhinan:
                //养育指南
                goActivity(YangYuZhiNanActivity.class);
                break;
            case R.id.tv_wentisucha:
                //问题速查
                RxBus.get().post("change_page", "1");

                break;
            case R.id.tv_woyaoyuyue:
                //我要预约
                if (checkLogin()) {
                    RxBus.get().post("change_page", "2");
                }
                break;
            case R.id.tv_shengzhangfayyuceping:
                //生长发育预测评
                if (checkLogin()) {
                    RxBus.get().post("change_page", "3");
                }
                break;
            case R.id.tv_jilushuju:
                //宝宝记录
                if (checkLogin()) {
                    goActivity(BabyRecordDataActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or
     * -1 when the id is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0)
            return context.getResources().getDimensionPixelSize(id);
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause mark the start and end of the analytics page
        // view.
        MobclickAgent.onPageStart("HomeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }
}
