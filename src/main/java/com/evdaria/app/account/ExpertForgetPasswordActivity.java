/*
 * Resets an expert's password. The result observer is registered in initView before the button
 * listener. A tap on the confirm button checks the form and, if it passes, shows a loading dialog
 * and calls forgotExpertPwd. The observer dismisses the dialog and, for a non-null result, reports
 * success and closes the screen.
 */
package com.evdaria.app.account;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.syralio.oceans.uits.MyStringUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertForgetPasswordBinding;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.AccountViewModel;

public class ExpertForgetPasswordActivity extends BaseBindingsActivity<ActivityExpertForgetPasswordBinding> {

    private AccountViewModel mAccountViewModel;

    @Override
    public void initView() {
        mAccountViewModel = new AccountViewModel();
        initObData();
        mDataBing.tvSure.setOnClickListener(v -> {
            change();
        });
    }

    private void initObData() {
        mAccountViewModel.getExpertForgotPwdBean().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                dismissLoading();
                // On a null result only the dialog is dismissed; the screen stays open with no
                // message.
                if (baseBean != null) {
                    toast("密码修改成功！");
                    finish();
                }
            }
        });
    }

    private void change() {
        String tel = mDataBing.etTel.getText().toString();
        String pwd = mDataBing.etPassword.getText().toString();
        String pwdAgain = mDataBing.etPasswordAgain.getText().toString();
        // Checks run in order: account, password, repeat, match. The first failure shows its toast
        // and no request is sent. Unlike the phone-user reset, the account is not checked as a
        // mobile number and no verification code is asked for.
        if (MyStringUtil.isEmpty(tel)) {
            toast("请输入账号！");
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
        // equals is exact and case-sensitive; leading or trailing spaces count too.
        if (!pwd.equals(pwdAgain)) {
            toast("两次密码输入不一致！");
            return;
        }
        showLoading("请稍等...");
        mAccountViewModel.forgotExpertPwd(tel, pwd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_forget_password;
    }
}
