/*
 * Personal-center tab that hosts a web page of the user's area, loaded with the stored token, and
 * exposes a JavaScript bridge named "Android" to that page. The top bar's right text asks for
 * confirmation before logging out. Native rows in the layout route through onClick to the video,
 * order, settings and baby-info screens.
 */
package com.evdaria.app.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ForgerPasswordActivity;
import com.evdaria.app.base.BaseBindingFragment;
import com.evdaria.app.databinding.FragmentMineBinding;
import com.evdaria.app.home.BabyInfoActivity;
import com.evdaria.app.http.Url;
import com.evdaria.app.widget.WebLoadingView;

public class MineFragment extends BaseBindingFragment<FragmentMineBinding> {
    @Override
    public void initView() {
        // Exposes this fragment to the layout as its handler variable, which is why onClick below
        // is public.
        mBinding.setHandler(this);
        // Ties the failure view to the inner WebView before the loadUrl call below starts.
        mBinding.loadFailView.initWebView(mBinding.webview.getWebView());
        mBinding.topBar.getTvRight().setOnClickListener(view -> {

            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert).create();
            dialog.setTitle("确认退出登录？");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", (DialogInterface di, int i) -> {
                dialog.dismiss();

                // Logout order matches SettingActivity: local account first, then the NIM session,
                // then a "change_page" event with "0" for RxBus subscribers.
                AccountHepler.getInstance().logout(getActivity());
                NIMClient.getService(AuthService.class).logout();
                RxBus.get().post("change_page", "0");
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", (DialogInterface di, int i) -> {
                dialog.dismiss();
            });
            dialog.show();
        });
        // The token is concatenated unencoded. If getToken returns null, Java string concatenation
        // puts the text "null" into the query.
        mBinding.webview.loadUrl(Url.Base_Url + "baby/personal?phoneType=" + "android" + "&token=" + AccountHepler.getInstance().getToken(getActivity()));
        // Page scripts reach goMyVideo through the name "Android".
        mBinding.webview.getWebView().addJavascriptInterface(new JavaScriptinterface(getActivity()), "Android");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause using the identical page name.
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * Left empty because all setup happens eagerly in initView.
     */
    @Override
    public void lazyLoadInit() {

    }


    public WebLoadingView getWebView() {
        return this.mBinding.webview;

    }

    /**
     * Ids not listed in the switch are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_video:
                goActivity(MyVideoActivity.class);
                break;
            case R.id.tv_my_order:
                goActivity(MyOrderActivity.class);
                break;
            case R.id.tv_setting:
                goActivity(SettingActivity.class);
                break;
            case R.id.tv_baby_info:
                goActivity(BabyInfoActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    public class JavaScriptinterface {

        Context context;

        /**
         * 定义一个js可以调用的interface接口
         *
         * @param c 上下文对象
         */
        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void goMyVideo() {
            // Opens ForgerPasswordActivity with extra type=1, the same screen and extra
            // SettingActivity uses for its change-password row. It uses the fragment's activity,
            // not the stored context.
            startActivity(new Intent(getActivity(), ForgerPasswordActivity.class).putExtra("type", 1));
        }

    }
}
