/*
 * Signs an expert in, in two stages. A tap on login checks that account and password are non-empty
 * and sends them to expertLogin with appType "1". The observer then stores the login through
 * AccountHepler, which marks the account logged in and notifies observers. It also saves the
 * expert's unit, name and id, and starts a Yunxin (NIM) login with the typed account and the
 * returned yx_token. Only a successful Yunxin login sets the AVChatKit account, opens
 * ExpertMainActivity and closes this screen. On failure a toast shows and the user stays here.
 */
package com.evdaria.app.account;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syralio.oceans.uits.MyStringUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertLoginBinding;
import com.evdaria.app.entity.ExpertLoginEntity;
import com.evdaria.app.entity.ExpertLoginInfoEntity;
import com.evdaria.app.expert.ExpertMainActivity;
import com.evdaria.app.viewmodel.AccountViewModel;

import java.util.HashMap;
import java.util.Map;

public class ExpertLoginActivity extends BaseBindingsActivity<ActivityExpertLoginBinding> {

    private AccountViewModel mAccountViewModel;

    @Override
    public void initView() {
        mAccountViewModel = new AccountViewModel();
        initObData();
        mDataBing.tvLogin.setOnClickListener(v -> {
            String tel = mDataBing.etTel.getText().toString();
            String pwd = mDataBing.etPassword.getText().toString();
            if (MyStringUtil.isEmpty(tel)) {
                toast("请输入账号！");
                return;
            }
            if (MyStringUtil.isEmpty(pwd)) {
                toast("请输入密码！");
                return;
            }
            // Request body keys sent to the server; appType is always "1" from this screen.
            Map<String, String> map = new HashMap<>();
            map.put("appType", "1");
            map.put("loginName", tel);
            map.put("loginPwd", pwd);
            showLoading("请稍等...");
            mAccountViewModel.expertLogin(map);
        });
        mDataBing.tvForgetPassword.setOnClickListener(v -> {
            goActivity(ExpertForgetPasswordActivity.class);
        });
    }

    private void initObData() {
        // Registered once in initView; each new value posted to getExpertLoginBean runs this
        // handler.
        mAccountViewModel.getExpertLoginBean().observe(this, new Observer<ExpertLoginEntity<ExpertLoginInfoEntity>>() {
            @Override
            public void onChanged(@Nullable ExpertLoginEntity<ExpertLoginInfoEntity> bean) {
                dismissLoading();
                if (bean != null) {
                    // A null data part shows the Yunxin token message and nothing is stored.
                    if (bean.getData() != null) {
                        // Phone and password are read again from the fields at response time, not
                        // taken from the request map. The account token comes from
                        // bean.getExpertToken rather than from data.
                        AccountHepler.getInstance().loginAccount(ExpertLoginActivity.this, mDataBing.etTel.getText().toString(), mDataBing.etPassword.getText().toString(), bean.getExpertToken(), bean.getData().getYx_token());
                        AccountHepler.getInstance().saveExpertInfo(bean.getData().getEntity_name(), bean.getData().getExpert_name(), bean.getData().getExpert_id(), ExpertLoginActivity.this);
                        // The Yunxin account name is the typed login text, paired with the
                        // yx_token from the response.
                        LoginInfo info = new LoginInfo(mDataBing.etTel.getText().toString(), bean.getData().getYx_token());
                        doLogin(info);
                    } else {
                        toast("云信token为空！云信登录失败！");
                    }
                } else {
                    toast("登录失败！");
                }
            }
        });
    }

    /**
     * By the time this runs, AccountHepler already reports isLogin as true, so a failed Yunxin
     * login leaves the local login state set.
     */
    private void doLogin(LoginInfo loginInfo) {
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.i("YunXin", "LOGINSUCCESS_" + loginInfo.getAccount());
                // Sets the AVChatKit account to the one Yunxin confirmed, before the expert main
                // screen opens.
                AVChatKit.setAccount( loginInfo.getAccount());
                goActivity(ExpertMainActivity.class);
                toast("登录成功！");
                finish();
            }

            @Override
            public void onFailed(int code) {
                toast("云信登录失败！");
                Log.i("YunXin", "LOGINFail_" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                toast("云信登录失败！");
                Log.i("YunXin", "LOGINExce_" + throwable.getMessage());
            }
        };
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_login;
    }
}
