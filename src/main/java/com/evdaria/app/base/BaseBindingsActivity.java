/*
 * Sets the activity content through data binding and keeps the binding in mDataBing before calling
 * initView, so subclasses can use it there. It also owns one lazily created ProgressDialog, shared
 * by showLoading and dismissLoading and closed again in onDestroy.
 */
package com.evdaria.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Activity 基类：onCreate 里按 getLayoutId() 生成绑定，再调用 initView()。
 *
 * @param <B> 布局对应的绑定类
 */
public abstract class BaseBindingsActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B mDataBing;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBing = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框，返回键可取消
     */
    public void showLoading(String msg) {
        // A finishing activity gets no dialog, which avoids attaching one to a window that is
        // going away.
        if (isFinishing()) {
            return;
        }
        // Built once and reused, so later calls only replace the message on the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    /**
     * 关闭加载框，没有显示过也可以调用
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog does not outlive its window.
        dismissLoading();
        super.onDestroy();
    }
}
