/*
 * Opens whatever URL the launching intent supplies under "web_url" in the bound web view.
 */
package com.evdaria.app.home;

import com.syralio.oceans.uits.MyStringUtil;
import com.evdaria.app.R;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityAnwserListWebBinding;

/**
 * 提问列表 页面
 */
public class AnwserListWebActivity extends BaseBindingsActivity<ActivityAnwserListWebBinding> {
    private String mUrl;
    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("web_url");
        // With no URL, initialisation stops and the web view stays blank.
        if (MyStringUtil.isEmpty(mUrl)){
            return;
        }
        mDataBing.webview.loadUrl(mUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anwser_list_web;
    }
}
