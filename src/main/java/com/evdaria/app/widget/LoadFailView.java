/*
 * White overlay that reports a failed page load and offers a refresh button, built in code instead
 * of inflated. It starts out GONE. initWebView attaches a WebViewClient that shows the overlay on
 * a load error, and makes the button hide it again and reload the page.
 */
package com.evdaria.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.R;

/**
 * 页面加载失败时显示的视图，tvRefresh 为“点击刷新”按钮。默认隐藏。
 */
public class LoadFailView extends LinearLayout {

    public TextView tvRefresh;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Being clickable makes the view consume touches while it is visible, so taps do not reach
        // whatever lies behind it.
        setClickable(true);

        TextView tvTip = new TextView(context);
        tvTip.setText("页面加载失败");
        tvTip.setTextColor(Color.DKGRAY);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvTip);

        // Pixels at the current density; at 1.5, dp(24) is 36 and dp(8) is 12.
        int padH = dp(24), padV = dp(8);
        tvRefresh = new TextView(context);
        tvRefresh.setText("点击刷新");
        tvRefresh.setTextColor(Color.WHITE);
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRefresh.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        tvRefresh.setPadding(padH, padV, padH, padV);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        addView(tvRefresh, lp);

        setVisibility(View.GONE);
    }

    /**
     * 网页加载出错时显示本视图；点击刷新则隐藏并重新加载（调用方可另设 tvRefresh 的点击）
     */
    public void initWebView(WebView webView) {
        // This replaces any WebViewClient already set. With a client present, links open inside
        // this WebView rather than in an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This four-argument callback fires for errors on the main page rather than on
                // sub-resources, so a broken image does not show the overlay.
                setVisibility(View.VISIBLE);
            }
        });
        // setOnClickListener keeps only one listener, so a listener set later on tvRefresh
        // replaces this hide-and-reload behaviour.
        tvRefresh.setOnClickListener(v -> {
            setVisibility(View.GONE);
            webView.reload();
        });
    }

    private int dp(int value) {
        // Truncates toward zero rather than rounding.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
