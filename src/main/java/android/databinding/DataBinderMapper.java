/*
 * Forwards every layout and id lookup to one DataBinderMapperImpl held in mImpl, created once per
 * plain mapper instance, so code that builds this base type still gets the subclass's mapping.
 */
package android.databinding;

import android.view.View;

/**
 * 数据绑定库 1.3.1 通过 new DataBinderMapper() 查找布局对应的绑定类，
 * 这里把四个方法都交给 DataBinderMapperImpl。
 * DataBinderMapperImpl 继承本类并覆盖全部方法，构造时也会走到这里，
 * 所以只有本类自身的实例才创建 mImpl，否则会无限递归。
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    public DataBinderMapper() {
        // The subclass constructor also runs this body; skipping it there keeps mImpl null for
        // DataBinderMapperImpl instances, so these four delegating bodies are only used on the
        // base type.
        if (!(this instanceof DataBinderMapperImpl)) {
            mImpl = new DataBinderMapperImpl();
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return mImpl.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return mImpl.convertBrIdToString(id);
    }
}
