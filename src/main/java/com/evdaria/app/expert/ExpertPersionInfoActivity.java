/*
 * Shows the expert's own public introduction as a server web page in the bound web view. The
 * account token is passed as the expertToken query parameter, and the load-fail view is attached
 * to the web view first.
 */
package com.evdaria.app.expert;

import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertPersionInfoBinding;

/**
 * 专家自己展示自己的页面
 */
public class ExpertPersionInfoActivity  extends BaseBindingsActivity<ActivityExpertPersionInfoBinding> {
    @Override
    public void initView() {
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        mDataBing.webview.loadUrl("https://www.app.example/diary3/expert/expertIntro"
                + "?expertToken=" + AccountHepler.getInstance().getToken(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_persion_info;
    }
}
