/*
 * Stores this in activity before super.onCreate, so the field is already set when the base
 * onCreate calls initView.
 */
package com.evdaria.app.base;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * 专家主页用的基类，另外保存 activity，供计时器等内部类切回主线程。
 *
 * @param <B> 布局对应的绑定类
 */
public abstract class YbaseActivity<B extends ViewDataBinding> extends BaseBindingsActivity<B> {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }
}
