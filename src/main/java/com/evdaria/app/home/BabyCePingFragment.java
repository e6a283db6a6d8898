/*
 * Embeds a server page in a fragment whose URL is fetched through a view model using the account
 * token. A non-null result hides the load-fail view and loads the returned URL. A null result
 * shows that view, and its refresh button repeats the same request, which reports back through the
 * same observer. Page start and end are reported to the analytics agent on resume and pause.
 */
package com.evdaria.app.home;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingFragment;
import com.evdaria.app.databinding.FragmentTestWebBinding;
import com.evdaria.app.viewmodel.BabyCePingViewModel;
import com.evdaria.app.widget.WebLoadingView;

/**
 * 测评 webview
 *
 */
public class BabyCePingFragment extends BaseBindingFragment<FragmentTestWebBinding> {
    private BabyCePingViewModel mBabyCePingViewModel;
    @Override
    public void lazyLoadInit() {
    }

    @Override
    public void initView() {
        mBinding.loadFailView.initWebView(mBinding.webview.getWebView());
        mBabyCePingViewModel = new BabyCePingViewModel();
        // The observer is bound to the fragment's lifecycle, and it handles both the first request
        // and every retry.
        mBabyCePingViewModel.getBabyCePingBean().observe(this, bean -> {
            if (bean != null) {
                mBinding.loadFailView.setVisibility(View.GONE);
                mBinding.webview.loadUrl(bean.getData());
            } else {//显示加载失败页面
                mBinding.loadFailView.setVisibility(View.VISIBLE);
                // The click listener is set again on each failure. This replaces the previous
                // listener rather than adding one.
                mBinding.loadFailView.tvRefresh.setOnClickListener(view -> {
                    mBabyCePingViewModel.getBabyCePingUrl(AccountHepler.getInstance().getToken(getActivity()));
                });
            }
        });
        mBabyCePingViewModel.getBabyCePingUrl(AccountHepler.getInstance().getToken(getActivity()));
    }

    /**
     * Exposes the loading web view so the host can act on the page, for example on its history.
     */
    public WebLoadingView getWebView() {
        return mBinding.webview;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BabyCePingFragment");
        //统计fragment的页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BabyCePingFragment"); //统计fragment的页面
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_web;
    }
}
