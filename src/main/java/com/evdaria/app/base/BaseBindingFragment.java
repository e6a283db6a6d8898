/*
 * Inflates the subclass layout through data binding and calls initView as soon as the view exists.
 * lazyLoadInit runs at most once per fragment instance, at the first moment the view is created,
 * the user visible hint is true and the fragment is not hidden. onViewCreated, setUserVisibleHint
 * and onResume each re-check those conditions through tryLazyLoad, so whichever of them arrives
 * last triggers the load.
 */
package com.evdaria.app.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：视图创建后调用 initView()；
 * 第一次对用户可见时调用 lazyLoadInit()（ViewPager 通过 setUserVisibleHint 告知可见）。
 *
 * @param <B> 布局对应的绑定类
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {

    protected B mBinding;

    /**
     * Set after initView and cleared in onDestroyView, so a visibility hint that arrives before
     * the view exists or after it is torn down loads nothing.
     */
    private boolean isViewCreated = false;
    /**
     * Never reset, not even in onDestroyView, so a rebuilt view runs initView again but
     * lazyLoadInit does not run a second time.
     */
    private boolean isLazyLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Marked only after initView, so lazyLoadInit can rely on the views that initView
        // prepared.
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager may send this hint before onCreateView; the isViewCreated check turns that
        // early call into a no-op.
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside a ViewPager the hint stays at its default true, so onResume is where such
        // fragments get their first load.
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * 视图已创建且对用户可见时，只执行一次 lazyLoadInit()
     */
    private void tryLazyLoad() {
        if (!isLazyLoaded && isViewCreated && getUserVisibleHint() && !isHidden()) {
            isLazyLoaded = true;
            lazyLoadInit();
        }
    }

    public abstract void initView();

    public abstract void lazyLoadInit();

    public abstract int getLayoutId();

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭所在 Activity 的加载框
     */
    public void dismissLoading() {
        // Has an effect only under a BaseBindingsActivity; a null activity or any other host fails
        // the instanceof test and is ignored.
        if (getActivity() instanceof BaseBindingsActivity) {
            ((BaseBindingsActivity) getActivity()).dismissLoading();
        }
    }
}
