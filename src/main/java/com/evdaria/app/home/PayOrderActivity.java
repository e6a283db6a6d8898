/*
 * Hosts a web page for paying an expert booking and bridges its buttons to native WeChat payment.
 * initView registers for bus events and observes the pay result. It then loads the page URL built
 * from expert id, weekday and token, and exposes a bridge object to the page as "Android". The
 * page calls wxPay to request payment parameters, and the observer hands the result to WxPay; the
 * "weixin_pay_success" event then restarts the app at MainActivity.
 */
package com.evdaria.app.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.evdaria.app.MainActivity;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivityPayOrderBinding;
import com.evdaria.app.pay.WxPay;
import com.evdaria.app.viewmodel.PayViewModel;

public class PayOrderActivity extends BaseBindingsActivity<ActivityPayOrderBinding> {
    private int weekday;
    private String expert_id;
    private PayViewModel mPayViewModel;


    @Override
    public void initView() {
        // Registration lets paySuccess receive the "weixin_pay_success" event on the main thread.
        RxBus.get().register(this);
        mPayViewModel = new PayViewModel();
        initObData();
        expert_id = getIntent().getStringExtra("expert_id");
        // Falls back to 0 when the extra is missing or was not put as an int.
        weekday = getIntent().getIntExtra("weekday", 0);
        String url = "https://www.parenting-app.example/diary3/order/turnAppVideo?phoneType=android&expert_id=" + expert_id + "&weekday=" + weekday + "&token=" + AccountHepler.getInstance().getToken(this);
        mDataBing.webview.loadUrl(url);
        // the token is left out of the log
        Log.i("H5URL", url.substring(0, url.indexOf("&token=")));
        mDataBing.loadFailView.initWebView(mDataBing.webview.getWebView());
        JavaScriptinterface javascriptInterface = new JavaScriptinterface(this);
        // Page scripts reach wxPay and backMain as methods of window.Android.
        mDataBing.webview.getWebView().addJavascriptInterface(javascriptInterface, "Android");
    }

    private void initObData() {
        mPayViewModel.getWeChatPayBean().observe(this, weChatPayEntityBaseBean -> {
            if (weChatPayEntityBaseBean != null) {
                new WxPay(this).pay(weChatPayEntityBaseBean.getData());

            }
        });
    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        //微信支付
        @JavascriptInterface
        public void wxPay(String pay_way, String order_number) {
            Toast.makeText(PayOrderActivity.this, "微信支付", Toast.LENGTH_SHORT).show();
            // pay_way must be a decimal integer string; anything else makes Integer.parseInt throw
            // NumberFormatException.
            mPayViewModel.weChatPay(AccountHepler.getInstance().getToken(PayOrderActivity.this), Integer.parseInt(pay_way), order_number);
        }

        @JavascriptInterface
        public void backMain() {
            goActivity(MainActivity.class);
            finish();

        }


    }


    @Subscribe(
            tags = {
                    @Tag("weixin_pay_success")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void paySuccess(String data) {
        toast("支付成功！");
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this page and everything below it, so MainActivity becomes the
        // only activity; the event's data string is not used.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }
}
