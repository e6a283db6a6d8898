/*
 * Fades the splash image in, then routes the user. A private file named "splash" marks that the
 * guide has been shown. If the file is missing, it is created with the app name and the guide
 * opens. If it exists, the next screen depends on user type and login state, and a logged-in user
 * is also signed in to NIM. The activity finishes itself after routing.
 */
package com.evdaria.app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ExpertLoginActivity;
import com.evdaria.app.databinding.ActivitySplashBinding;
import com.evdaria.app.expert.ExpertMainActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky mode hides the status and navigation bars; IMMERSIVE_STICKY needs API
        // 19.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);

        }

        ActivitySplashBinding splashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Alpha goes from 0 to 1 linearly over 1400 ms, and routing waits for onAnimationEnd.
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(splashBinding.imageview
                , "alpha", 0, 1f);
        alpha.setDuration(1400);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimateEnd();
            }
        });
        alpha.start();

    }

    private void onAnimateEnd() {
        FileInputStream fis = null;
        try {
            // Throws FileNotFoundException when the marker file is absent, which is how a first
            // launch is detected.
            fis = openFileInput("splash");
            byte[] buff = new byte[50];
            int len = fis.read(buff);
            // Only checks that at least one byte was read, not the content; an empty file gives
            // -1, so no activity starts but finish() still runs.
            if (len != -1) {
                //文件被创建
                if (AccountHepler.getInstance().getUserType(this) == 0) {
                    if (AccountHepler.getInstance().isLogin(this)) {
                        // doLogin is asynchronous; the next activity starts without waiting for
                        // its result.
                        doLogin(new LoginInfo(AccountHepler.getInstance().getPhoneNum(this),
                                AccountHepler.getInstance()
                                        .getYunXinToken(this)));
                    }
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    if (AccountHepler.getInstance().isLogin(this)) {
                        doLogin(new LoginInfo(AccountHepler.getInstance().getPhoneNum(this),
                                AccountHepler.getInstance()
                                        .getYunXinToken(this)));
                        startActivity(new Intent(this, ExpertMainActivity.class));
                    } else {
                        startActivity(new Intent(this, ExpertLoginActivity.class));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            FileOutputStream fos = null;
            try {
                fos = openFileOutput("splash", MODE_PRIVATE);
                // Any non-empty content is enough for the next launch to skip the guide.
                fos.write(getString(R.string.app_name).getBytes());
                fos.flush();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Reached even if writing the marker failed, in which case the guide shows again next
            // launch.
            startActivity(new Intent(this, GuidenceActivity.class));


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including IOException.
        finish();
    }
    /**
     * Signs in to NIM with the stored phone number and token; the outcome is only logged, and
     * success also sets the AVChatKit account.
     */
    private void doLogin(LoginInfo info) {
        // 执行登录
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i("YunXin","LOGINSUCCESS_"+param.getAccount());
                AVChatKit.setAccount(param.getAccount());
            }

            @Override
            public void onFailed(int code) {
                Log.i("YunXin","LOGINFail_"+code);

            }

            @Override
            public void onException(Throwable exception) {
                Log.i("YunXin","LOGINExce_"+exception.getMessage());
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }
}
