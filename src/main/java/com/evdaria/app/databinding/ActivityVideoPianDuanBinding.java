/*
 * Wraps the inflated video-clips list layout, a LinearLayout root holding one PagingLoadView, and
 * exposes that view as a public field. A binding is built either by inflate, which hands the
 * layout id to DataBindingUtil, or by bind on an already inflated root. Both routes reach the
 * constructor, which resolves the views once through mapBindings. With no layout variables, the
 * dirty flags only mark whether the initial rebind is still outstanding.
 */
package com.evdaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdaria.app.R;
import com.syralio.oceans.pagingload.PagingLoadView;

/**
 * Binds the video-clips list layout. It exposes views by id.
 */
public class ActivityVideoPianDuanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The paging view is found by id and placed in slot 1; slot 0 is reserved for the root,
        // located through its layout tag.
        sViewsWithIds.put(R.id.pagingloadview, 1);
    }

    /**
     * All bits set at first, so hasPendingBindings is true from the start; invalidateAll then
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PagingLoadView pagingloadview;

    public ActivityVideoPianDuanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at index 0 and the paging view at index 1, which is why the casts
        // below read exactly those indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses the layout tag mapBindings relied on, and setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.pagingloadview = (PagingLoadView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so it cannot interleave with executeBindings reading and
                // clearing the same flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the pending flags atomically; nothing else needs updating because
            // the layout binds no expressions, so the binding is no longer pending after this.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVideoPianDuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityVideoPianDuanBinding>inflate(inflater, R.layout.activity_video_pian_duan, root, attachToRoot);
    }
    @NonNull
    public static ActivityVideoPianDuanBinding bind(@NonNull View view) {
        // The tag marks the root of activity_video_pian_duan; rejecting other views keeps the
        // LinearLayout and PagingLoadView casts from being applied to the wrong layout.
        if (!"layout/activity_video_pian_duan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoPianDuanBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
