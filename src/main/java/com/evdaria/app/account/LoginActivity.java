/*
 * Drives sign-in by phone and password, or by WeChat or QQ authorization, and every route ends in
 * a NetEase NIM login that opens MainActivity on success. The phone route runs a click handler,
 * then checkTel, then telLogin, with each step waiting on a LiveData observer. The WeChat route
 * sends an auth request, gets the code back as an RxBus event, and exchanges it for an openid. QQ
 * reaches its openid through the IUiListener callbacks. Both social routes then call wxLogin with
 * a platform letter and store the result with AccountHepler before the NIM login.
 */
package com.evdaria.app.account;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.RegexUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syralio.oceans.uits.MyStringUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdaria.app.MainActivity;
import com.evdaria.app.MyApp;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityLoginBinding;
import com.evdaria.app.entity.LoginEntity;
import com.evdaria.app.entity.OtherLoginEntity;
import com.evdaria.app.entity.WxApiLoginEntity;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.AccountViewModel;
import com.evdaria.app.viewmodel.WxLoginViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own IUiListener, so QQ login results arrive in onComplete, onError and
 * onCancel on this instance.
 */
public class LoginActivity extends BaseBindingsActivity<ActivityLoginBinding>

        implements IUiListener {
    private AccountViewModel mAccountViewModel;

    /**
     * Holds the Tencent instance that qqLogin creates and replaces on each tap.
     */
    private Tencent mTencent;

    /**
     * Holds the openid of the current WeChat or QQ login. The wxLogin observer reads it later as
     * the account name, so it must be set before wxLogin is requested.
     */
    private String openId = "";

    private WxLoginViewModel mWxLoginViewModel;

    /**
     * Registers with RxBus and creates both view models before initObData, because the observers
     * need the view models to exist.
     */
    @Override
    public void initView() {
        // Registering here lets the tagged wxLogin(String) subscriber receive the authorization
        // code. onDestroy undoes it.
        RxBus.get().register(this);
        mWxLoginViewModel = new WxLoginViewModel();
        mAccountViewModel = new AccountViewModel();
        initObData();

        // Checks the input in order (phone present, phone format, password present) and stops at
        // the first failure. Only then does it ask the server about the number; the login itself
        // runs in the checkTel observer.
        mDataBing.tvLogin.setOnClickListener(view -> {
            String tel = mDataBing.etTel.getText().toString();
            String password = mDataBing.etPassword.getText().toString();
            if (MyStringUtil.isEmpty(tel)) {
                toast("请输入手机号码！");
                return;
            }
            if (!RegexUtils.isMobileExact(tel)) {
                toast("请输入正确的手机号码！");
                return;
            }
            if (MyStringUtil.isEmpty(password)) {
                toast("请输入密码！");
                return;
            }

            mAccountViewModel.checkTel(tel);
        });

        mDataBing.topBar.getTvRight().setOnClickListener(view -> goActivity(RegisterActivity.class));

        mDataBing.tvForgetPassword.setOnClickListener(view ->
                goActivity(ForgerPasswordActivity.class));

        mDataBing.ivQq.setOnClickListener(view -> qqLogin());

        mDataBing.ivWeixin.setOnClickListener(view -> wxLogin());

    }

    /**
     * Starts WeChat authorization with the userinfo scope. The reply does not come back here but
     * through the RxBus event handled by wxLogin(String).
     */
    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wxpay_test";
        api.sendReq(req);
    }

    /**
     * Receives the WeChat authorization code and exchanges it for an access token.
     *
     * @param code the authorization code
     */
    @Subscribe(tags = {@Tag("WexinSHouquanchenggong")}, thread = EventThread.MAIN_THREAD)
    public void wxLogin(String code) {
        // Runs on the main thread when the RxBus event arrives. It exchanges the code for an
        // access token, and getWxApiLoginBean receives the result.
        mWxLoginViewModel.wxApiLogin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
                "authorization_code");
    }

    /**
     * Wires the login flow as a chain of observers. checkTel triggers telLogin, and a successful
     * telLogin or wxLogin then calls doLogin.
     */
    private void initObData() {
        /**
         * 检测用户是否注册
         */
        mAccountViewModel.getCheckTelBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean bean) {
                // A non-null result stops the flow with the not-registered toast. Only a null
                // result goes on to the password login.
                if (bean != null) {
                    toast("手机号未注册，请先进行注册！");
                    dismissLoading();
                } else {
                    // Reads the fields again at callback time, so edits made after the tap are
                    // what gets sent.
                    String tel = mDataBing.etTel.getText().toString();
                    String password = mDataBing.etPassword.getText().toString();
                    Map<String, String> map = new HashMap<>();
                    map.put("appType", "1");
                    map.put("phoneNum", tel);
                    map.put("userPwd", password);
                    showLoading("请稍等...");
                    mAccountViewModel.telLogin(map);
                }
            }
        });

        /**
         * 登录回调
         */
        mAccountViewModel.getTelLoginBean().observe(this, new Observer<LoginEntity>() {
            @Override
            public void onChanged(@Nullable LoginEntity entity) {
                // A null result counts as a wrong password and ends the loading dialog.
                if (entity == null) {
                    dismissLoading();
                    toast("密码错误，请重新填写！");
                    return;
                }
                // 保存本地数据
                AccountHepler.getInstance().loginAccount(LoginActivity.this,
                        mDataBing.etTel.getText().toString(),
                        mDataBing.etPassword.getText().toString(),
                        entity.getToken(),entity.getYxtoken());
                // The phone number is the NIM account name and the server's yxtoken is the NIM
                // token.
                LoginInfo loginInfo = new LoginInfo(mDataBing.etTel.getText().toString(), entity.getYxtoken());
                doLogin(loginInfo);
                // This toast shows as soon as the server login succeeds, before the NIM login
                // result comes back.
                toast("登录成功！");
            }
        });
        mWxLoginViewModel.getWxApiLoginBean().observe(this, new Observer<WxApiLoginEntity>() {
            @Override
            public void onChanged(@Nullable WxApiLoginEntity entity) {
                if (entity == null) return;
                // The stored openid is used again by the wxLogin observer as both the saved
                // account and the NIM account. The letter W marks WeChat, and onComplete sends Q
                // for QQ.
                openId = entity.getOpenid();
                mWxLoginViewModel.wxLogin(openId, "W");
            }
        });
        mWxLoginViewModel.getWxLoginBean().observe(this, new Observer<BaseBean<OtherLoginEntity>>() {
            @Override
            public void onChanged(@Nullable BaseBean<OtherLoginEntity> entity) {
                // A null result ends the social login silently. On success it saves openId with an
                // empty password.
                if (entity == null) {
                   return;
                }
                // 保存本地数据
                AccountHepler.getInstance().loginAccount(LoginActivity.this,
                        openId,
                        "",
                        entity.getData().getToken(),entity.getData().getYxToken());
                LoginInfo loginInfo = new LoginInfo(openId, entity.getData().getYxToken());
                doLogin(loginInfo);
            }
        });
    }

    /**
     * Logs into NIM asynchronously. Only onSuccess leaves the screen; the other two callbacks show
     * a toast, close the loading dialog and stay here.
     */
    private void doLogin(LoginInfo loginInfo) {
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.i("YunXin", "LOGINSUCCESS_" + param.getAccount());
                        dismissLoading();
                        // Passes the NIM account to AVChatKit before MainActivity opens.
                        AVChatKit.setAccount(param.getAccount());
                        goActivity(MainActivity.class);
                    }

                    @Override
                    public void onFailed(int code) {
                        toast("云信登录失败！");
                        dismissLoading();
                        Log.i("YunXin", "LOGINFail_" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        toast("云信登录失败！");
                        dismissLoading();
                        Log.i("YunXin", "LOGINExce_" + exception.getMessage());

                    }
                };
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);

    }

    /**
     * Calls login only when the Tencent session is not valid. With a valid session, a tap does
     * nothing visible.
     */
    private void qqLogin() {
        String app_id = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(app_id, MyApp.getInstance());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", this);
        }
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            toast("登录失败");
            return;
        }
        // Treats the response as a JSONObject. A null or empty response shows a toast and stops.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            toast("登录失败");
            return;
        }
        try {
            // getString throws JSONException if openid is missing. The exception is printed, and
            // wxLogin is then not called.
            openId = jsonResponse.getString("openid");
            mWxLoginViewModel.wxLogin(openId, "Q");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the response carries the access token, so it is not logged
        Log.d("QQLogin", "LoginSuccess");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError uiError) {
        // Only logs the error detail, with no toast.
        Log.d("QQLogin", "LoginFail:" + uiError.errorDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the QQ login
        if (requestCode == 11101) {
            // Hands the result to the Tencent SDK with this activity as listener, which leads to
            // onComplete or onError.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no RxBus event reaches this activity after it is
        // destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
