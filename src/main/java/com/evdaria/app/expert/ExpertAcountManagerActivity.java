/*
 * Shows a server-side web page for the signed-in expert's account inside the bound web view. The
 * page is authorised by adding the account token as the expertToken query parameter. The load-fail
 * view is attached to that web view before the page loads.
 */
package com.evdaria.app.expert;

import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertAcountManagerBinding;

/**
 * 专家个人账号管理界面
 */
public class ExpertAcountManagerActivity extends BaseBindingsActivity<ActivityExpertAcountManagerBinding> {
    @Override
    public void initView() {
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        mDataBing.webview.loadUrl("https://www.app.example/diary3/expert/updatePwd"
                + "?expertToken=" + AccountHepler.getInstance().getToken(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_acount_manager;
    }
}
