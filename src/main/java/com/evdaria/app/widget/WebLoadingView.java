/*
 * FrameLayout that builds its own WebView, with JavaScript and DOM storage enabled, and lays a
 * thin horizontal progress bar over its top edge. loadUrl shows the bar at 0, and the
 * WebChromeClient moves it with each progress report, hiding it when progress reaches 100. Callers
 * reach the inner WebView through getWebView, for example to attach LoadFailView.
 */
package com.evdaria.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：页面加载时顶部显示进度，加载完隐藏。
 * 页面出错的处理交给 LoadFailView（它设置 WebViewClient），这里只用 WebChromeClient。
 */
public class WebLoadingView extends FrameLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public WebLoadingView(Context context) {
        this(context, null);
    }

    public WebLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        // H5 页面通过 "Android" 接口回调应用
        settings.setJavaScriptEnabled(true);
        // DOM storage enables localStorage and sessionStorage for the loaded pages.
        settings.setDomStorageEnabled(true);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the WebView, so the FrameLayout draws it on top; being only 3 dp tall, it
        // covers just the top strip of the page.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Any value below 100 keeps the bar shown; a report of 100 hides it until the next
                // loadUrl.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        // Reset and shown before the load starts, so the bar appears immediately instead of
        // waiting for the first progress callback.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    /**
     * 网页能后退时后退一页并返回 true，供返回键先走网页历史
     */
    public boolean canGoBack() {
        // The method navigates back as a side effect, unlike WebView.canGoBack, which only checks.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
