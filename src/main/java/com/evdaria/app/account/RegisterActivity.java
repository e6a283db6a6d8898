/*
 * Registers a phone account in two stages. Tapping tvCode runs checkTel, and if the number is free
 * it requests a code and starts a 60-second countdown on the button. Tapping tv_register checks
 * all fields and calls userRegister, and on success the screen closes. The view model's LiveData
 * observers connect each request to its next step.
 */
package com.evdaria.app.account;

import android.arch.lifecycle.Observer;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.syralio.oceans.uits.MyStringUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityRegisterBinding;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.AccountViewModel;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseBindingsActivity<ActivityRegisterBinding> {

    private AccountViewModel mAccountViewModel;
    /**
     * Created anew each time a code is sent, and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    public void initView() {
        // Binds this activity as the layout's handler, so layout clicks call the public onClick.
        mDataBing.setHandler(this);
        mAccountViewModel = new AccountViewModel();

        // Checks the number, shows the loading dialog, then runs checkTel. The code request itself
        // waits for the checkTel observer.
        mDataBing.tvCode.setOnClickListener(view -> {
            String tel = mDataBing.etTel.getText().toString();
            if (MyStringUtil.isEmpty(tel)){
                toast("请输入手机号码！");
                return;
            }
            if (!RegexUtils.isMobileExact(tel)){
                toast("请输入正确的手机号码！");
                return;
            }
            showLoading("请稍等...");
            mAccountViewModel.checkTel(tel);
        });

        initObData();
    }

    private void initObData() {

        /**
         * 获取验证码
         */
        mAccountViewModel.getGetCodeData().observe(this, bean -> {
            // Closes the loading dialog in both cases. Only a non-null result starts the
            // countdown, which is 60000 ms with a tick every 1000 ms.
            dismissLoading();
            if (bean != null){
                toast("验证码已发送，请注意查收！");
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }
        });

        /**
         * 注册
         */
        mAccountViewModel.getRegisterBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean bean) {
                // A null result only closes the dialog. A non-null result finishes the activity
                // and returns to the previous screen.
                dismissLoading();
                if (bean != null){
                    toast("注册成功！");
                    finish();
                }
            }
        });
        /**
         * 检测用户是否注册
         */
        mAccountViewModel.getCheckTelBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean bean) {
                // A non-null result means the number is free, so the code is requested for it with
                // type 1. A null result shows the already-registered toast.
                if (bean != null){
                    String tel = mDataBing.etTel.getText().toString();
                    mAccountViewModel.getCode(tel, 1);
                }else {
                    toast("手机号已被注册！");
                    dismissLoading();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Does anything only for tv_register. It checks phone, format, code, password, repeat and
     * equality in that order, and stops at the first failure.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_register){
            String tel = mDataBing.etTel.getText().toString();
            String code = mDataBing.etCode.getText().toString();
            String password = mDataBing.etPassword.getText().toString();
            String passwordAgain = mDataBing.etPasswordAgain.getText().toString();
            if (MyStringUtil.isEmpty(tel)) {
                toast("请输入手机号码！");
                return;
            }
            if (!RegexUtils.isMobileExact(tel)) {
                toast("请输入正确的手机号码！");
                return;
            }
            if (MyStringUtil.isEmpty(code)) {
                toast("请输入验证码！");
                return;
            }
            if (MyStringUtil.isEmpty(password)) {
                toast("请输入密码！");
                return;
            }
            if (MyStringUtil.isEmpty(passwordAgain)) {
                toast("请重复输入一次密码！");
                return;
            }
            // The check is case-sensitive and exact, so "abc" and "abc " do not match.
            if (!password.equals(passwordAgain)) {
                toast("两次密码输入不一致！");
                return;
            }
            showLoading("请稍等...");
            Map<String, String> map = new HashMap<>();
            map.put("userPwd", password);
            map.put("phoneNum", tel);
            map.put("userCode", code);
            map.put("appType", "1");
            mAccountViewModel.userRegister(map);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Inner class, so its callbacks can reach mDataBing of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button label and lets a new code be requested.
            mDataBing.tvCode.setText("验证码");
            mDataBing.tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mDataBing.tvCode.setClickable(false);
            // Whole seconds left, using integer division. For example, 45500 ms shows as "45s".
            mDataBing.tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
