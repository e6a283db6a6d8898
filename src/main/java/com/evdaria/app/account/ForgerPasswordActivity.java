/*
 * Resets or changes a phone user's password with an SMS code. The "type" extra only picks the
 * title: 1 shows the change-password title, and anything else keeps the layout's. Asking for a
 * code is a chain: the number is validated, then checkTel runs. Its observer requests a code with
 * getCode(tel, 2) only when the check returns null, and a non-null code result starts a 60-second
 * countdown on the code button. The confirm button validates all fields and sends the new
 * password, phone and code to changePassword; a non-null result closes the screen.
 */
package com.evdaria.app.account;

import android.arch.lifecycle.Observer;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.RegexUtils;
import com.syralio.oceans.uits.MyStringUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityForgerPasswordBinding;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.AccountViewModel;

import java.util.HashMap;
import java.util.Map;

public class ForgerPasswordActivity extends BaseBindingsActivity<ActivityForgerPasswordBinding> {

    private AccountViewModel mAccountViewModel;
    private int type;
    private TimeCount timeCount;

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mDataBing.topBar.setCenterText("修改密码");
        }
        mAccountViewModel = new AccountViewModel();
        initObData();
        mDataBing.tvCode.setOnClickListener(v -> {
            String tel = mDataBing.etTel.getText().toString();
            if (MyStringUtil.isEmpty(tel)) {
                toast("请输入手机号码！");
                return;
            }
            if (!RegexUtils.isMobileExact(tel)) {
                toast("请输入正确的手机号码！");
                return;
            }
            showLoading("请稍等...");
            // The loading dialog stays up through both the number check and the code request. It
            // is dismissed by whichever observer ends the chain.
            mAccountViewModel.checkTel(tel);
        });
        mDataBing.tvSure.setOnClickListener(v -> {
            change();
        });
    }

    /**
     * Checks run in order: phone empty, phone format, code, password, repeat, match. The first
     * failure shows its toast and returns before the dialog or request.
     */
    private void change() {
        String tel = mDataBing.etTel.getText().toString();
        String code = mDataBing.etCode.getText().toString();
        String pwd = mDataBing.etPassword.getText().toString();
        String pwdAgain = mDataBing.etPasswordAgain.getText().toString();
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
        if (MyStringUtil.isEmpty(pwd)) {
            toast("请输入密码！");
            return;
        }
        if (MyStringUtil.isEmpty(pwdAgain)) {
            toast("请重复输入一次密码！");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            toast("两次密码输入不一致！");
            return;
        }
        showLoading("请稍等...");
        Map<String, String> map = new HashMap<>();
        map.put("userPwd", pwd);
        map.put("phoneNum", tel);
        map.put("userCode", code);
        map.put("appType", "1");
        mAccountViewModel.changePassword(map);
    }

    private void initObData() {
        mAccountViewModel.getGetCodeData().observe(this, bean -> {
            dismissLoading();
            if (bean != null) {
                toast("验证码已发送，请注意查收！");
                // Runs 60 000 ms in total with a tick every 1 000 ms. Each successful send builds
                // a new timer, and the button stays unclickable while one runs.
                timeCount = new TimeCount(60 * 1000, 1000);
                timeCount.start();
            }
        });
        mAccountViewModel.getCheckTelBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                // A null result is read as a registered number and leads to the code request; any
                // non-null result is treated as unregistered.
                if (baseBean == null) {
                    String tel = mDataBing.etTel.getText().toString();
                    mAccountViewModel.getCode(tel, 2);
                } else {
                    toast("手机号未注册，请先进行注册！");
                    dismissLoading();
                }
            }
        });
        mAccountViewModel.getChangePasswordBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                dismissLoading();
                if (baseBean != null) {
                    toast("密码修改成功！");
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forger_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed screen.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Inner class so it can reach mDataBing; it drives only the code button's text and
     * clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and lets the user request another code.
            mDataBing.tvCode.setText("验证码");
            mDataBing.tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mDataBing.tvCode.setClickable(false);
            // Integer division truncates, so 59 400 ms left shows "59s".
            mDataBing.tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
