/*
 * Shows the expert's order list as a server web page, authorised by passing the account token as
 * the expertToken query parameter. The load-fail view is attached to the web view before loading.
 */
package com.evdaria.app.expert;

import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityExpertOrderListBinding;

/**
 * 专家订单显示页面
 */
public class ExpertOrderListActivity extends BaseBindingsActivity<ActivityExpertOrderListBinding> {
    @Override
    public void initView() {
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        mDataBing.webview.loadUrl("https://www.app.example/diary3/orders/expertOrder"
                + "?expertToken=" + AccountHepler.getInstance().getToken(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_order_list;
    }
}
