/*
 * Shows a baby data-recording web page whose URL is fetched through a view model using the account
 * token. A non-null result hides the load-fail view and loads the URL. A null result shows the
 * fail view, whose refresh button repeats the request through the same observer. The back key is
 * intercepted while the web view has history.
 */
package com.evdaria.app.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityBabyRecordDataBinding;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.RecordBabyDataViewModel;

/**
 * 宝宝数据记录界面
 */
public class BabyRecordDataActivity extends BaseBindingsActivity<ActivityBabyRecordDataBinding> {
    private RecordBabyDataViewModel mRecordBabyDataViewModel;

    @Override
    public void initView() {
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        mRecordBabyDataViewModel = new RecordBabyDataViewModel();
        // Registered before the first request, so the result of that request and of every retry
        // reaches this callback.
        mRecordBabyDataViewModel.getGetRecordBabyDataUrlBean().observe(this, new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(@Nullable BaseBean<String> bean) {
                if (bean != null) {
                    mDataBing.loadFailView.setVisibility(View.GONE);
                    mDataBing.webview.loadUrl(bean.getData());
                } else {//显示加载失败页面
                    mDataBing.loadFailView.setVisibility(View.VISIBLE);
                    // The retry uses the activity as context for the token lookup, the same as the
                    // initial call.
                    mDataBing.loadFailView.tvRefresh.setOnClickListener(view -> {
                        mRecordBabyDataViewModel.getRecordBabyDataUrl(AccountHepler.getInstance().getToken(BabyRecordDataActivity.this));
                    });
                }
            }
        });
        mRecordBabyDataViewModel.getRecordBabyDataUrl(AccountHepler.getInstance().getToken(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        //What to do on back clicked
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press while the web view reports history, so the
            // activity stays open.
            if (mDataBing.webview.canGoBack()) {
                return true;
            } else {
                super.onKeyDown(keyCode, e);
            }
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_record_data;
    }
}
