/*
 * Sets up the app's shared libraries before any activity runs. A static initializer registers the
 * default pull-to-refresh header, attachBaseContext installs MultiDex, and onCreate then sets up
 * crash handling, file logging, analytics, crash reporting, image picking and the NIM messaging
 * client in a fixed order. The static instance is assigned in onCreate and read by getInstance,
 * loginInfo and the image loader, so they rely on onCreate having run. onCreate runs in every
 * process the app starts, but audio/video chat setup happens only in the main process.
 */
package com.evdaria.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.syralio.oceans.image.ImageLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.home.video.AVUserinfoProvider;
import com.evdaria.app.utils.LogToFile;
import com.evdaria.app.utils.MyExceptionHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApp extends Application {



    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((Context context, RefreshLayout layout) -> {
            layout.setPrimaryColorsId(R.color.colorSelected, android.R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(
                new DefaultRefreshHeaderCreater() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                        layout.setPrimaryColorsId(R.color.colorGreen, android.R.color.white);//全局设置主题颜色
                        return new ClassicsHeader(context);//指定为经典Header
                    }
                });
    }

    private static MyApp instance;

    public static MyApp getInstance(){
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes from secondary dex files can be loaded by the time onCreate
        // runs.
        MultiDex.install(this);
    }

    /**
     * Delegates to AccountHepler, passing this application as the context.
     */
    public String getToken(){
        return AccountHepler.getInstance().getToken(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MyExceptionHandler.getInstance().init(getApplicationContext());
        LogToFile.init();

        // Must be assigned before loginInfo() runs below, because loginInfo passes instance to
        // AccountHepler.
        instance=this;

        UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash upload is on only in the main process, whose name equals the package name, or when
        // the name could not be read and is null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        Utils.init(this);
        initImagePicker();

        mSDKOptions = new SDKOptions();
        mSDKOptions.sdkStorageRootPath = "/storage/emulated/0/Android/data/com.evdaria.app";
        // loginInfo() supplies the saved credentials when the user is logged in, and null
        // otherwise.
        NIMClient.init(this, loginInfo(), mSDKOptions);

        // NIMClient.init runs in every process, but AVChatKit is set up only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            initAVChatKit();
        }
    }

    private SDKOptions mSDKOptions;

    /**
     * Reads the process name from /proc/<pid>/cmdline, whose entries end in NUL bytes. trim()
     * strips them because it removes every char up to U+0020, so "com.evdaria.app\0" becomes
     * "com.evdaria.app". Returns null when the file is empty or cannot be read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, is printed; the finally block still
            // closes the reader, and the method falls through to return null.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initAVChatKit() {
        AVChatKit.setContext(getApplicationContext());

        // 配置音视频
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }

        };

        // 注册通知点击的响应activity
        options.entranceActivity = MainActivity.class;
        // 配置音视频小图标
        options.notificationIconRes = R.mipmap.logo;
        AVChatKit.init(options);

        // Both callbacks look up the account through AVUserinfoProvider. getUserDisplayName falls
        // back to a fixed "unknown user" label when the lookup returns null.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return AVUserinfoProvider.getInstance().getUserinfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                UserInfo userinfo=AVUserinfoProvider.getInstance().getUserinfo(account);
                if(userinfo==null){
                    return "未知用户";
                }
                return userinfo.getName();
            }
        });

        // Team names are not looked up: both methods return the account ID unchanged.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return  account;
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return account;
            }
        });
    }

    /**
     * Uses the stored phone number as the account and the stored password as the token. It reads
     * through instance, so it needs onCreate to have assigned instance first.
     */
    private LoginInfo loginInfo() {
        if(AccountHepler.getInstance().isLogin(instance)){
            return new LoginInfo(AccountHepler.getInstance().getPhoneNum(instance),AccountHepler.getInstance().getPassword(instance));
        }else{
            return null;
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Every displayImage overload ignores the requested size and any result listener and
        // passes only the view and path to ImageLoadUtil. clearMemoryCache clears through the
        // application instance.
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height, OnImageResultListener onImageResultListener) {
                ImageLoadUtil.loadImage(imageView,path);
            }

            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                ImageLoadUtil.loadImage(imageView,path);
            }

            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoadUtil.loadImage(imageView,path);
            }

            @Override
            public void clearMemoryCache() {
                ImageLoadUtil.clearGlide(instance);
            }
        });
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setMultiMode(false);  //是否使用多选模式
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度
        imagePicker.setFocusHeight(800);  //裁剪框的高度
        imagePicker.setOutPutX(1000);     //保存文件的宽度
        imagePicker.setOutPutY(1000);     //保存文件的高度
    }

}
