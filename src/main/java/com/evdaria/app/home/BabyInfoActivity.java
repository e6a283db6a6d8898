/*
 * Loads a baby information page whose URL comes from a view-model request made with the account
 * token. The page is loaded only when the returned bean is non-null. A null result leaves the web
 * view unchanged, with no failure view or retry.
 */
package com.evdaria.app.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityBabyInfoBinding;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.viewmodel.BabyInfoViewModel;

public class BabyInfoActivity extends BaseBindingsActivity<ActivityBabyInfoBinding> {
    private BabyInfoViewModel mBabyInfoViewModel;
    @Override
    public void initView() {
        mBabyInfoViewModel = new BabyInfoViewModel();
        mBabyInfoViewModel.getBabyInfoBean().observe(this, new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(@Nullable BaseBean<String> bean) {
                if (bean != null) {
                    // getData() carries the page URL returned by the server.
                    mDataBing.webview.loadUrl(bean.getData());
                }
            }
        });
        mBabyInfoViewModel.getBabyInfo(AccountHepler.getInstance().getToken(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_info;
    }
}
