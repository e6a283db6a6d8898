/*
 * Fragment that shows the expert booking page in a WebLoadingView. initView first links the
 * LoadFailView to the inner WebView, then loads the page URL with phoneType and the current
 * account token as query parameters. It reports page start and end to Umeng analytics on resume
 * and pause, and exposes the web view to its host.
 */
package com.evdaria.app.videoline;

import com.umeng.analytics.MobclickAgent;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingFragment;
import com.evdaria.app.databinding.FragmentVideoLineBinding;
import com.evdaria.app.http.H5Url;
import com.evdaria.app.widget.WebLoadingView;

/**
 * 我要预约 webview
 */
public class VideoLineFragment extends BaseBindingFragment<FragmentVideoLineBinding> {

    @Override
    public void lazyLoadInit() {
    }

    @Override
    public void initView() {
        // This must come before loadUrl so the error-reporting WebViewClient is already in place
        // for the first load.
        mBinding.loadFailView.initWebView(mBinding.webview.getWebView());
        mBinding.webview.loadUrl(H5Url.Expert_YuYue + "?phoneType=android&token=" + AccountHepler.getInstance().getToken(getActivity()));
    }

    public WebLoadingView getWebView() {
        return mBinding.webview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name here must match onPageEnd in onPause so Umeng pairs the two events.
        MobclickAgent.onPageStart("VideoLineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoLineFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_line;
    }
}
