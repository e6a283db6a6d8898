/*
 * Holds only the root frame of the small-video layout. No view ids are mapped and no variables are
 * bound. It can be created by inflating the layout through DataBindingUtil or by binding an
 * existing root that still carries the expected tag. Invalidation and executeBindings only set and
 * clear one pending flag under the binding's lock.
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
import android.widget.FrameLayout;

import com.evdaria.app.R;

/**
 * Binds the small-video layout. It binds nothing.
 */
public class ActivityPlaySmallVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id-mapped views, the array that mapBindings returns holds the root alone.
        sViewsWithIds = null;
    }

    /**
     * All bits are set initially, so the binding reports pending bindings until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mboundView0;

    public ActivityPlaySmallVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 1 gives room only for slot 0, the root frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag after mapping means this root will fail bind's tag check later;
        // setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x1 pending and requests a rebind, which here has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ensures that a concurrent invalidateAll either lands before
            // the read or stays pending afterwards.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPlaySmallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityPlaySmallVideoBinding>inflate(inflater, R.layout.activity_play_small_video, root, attachToRoot);
    }
    @NonNull
    public static ActivityPlaySmallVideoBinding bind(@NonNull View view) {
        // A mismatched or already-cleared tag raises a RuntimeException that names the tag found.
        if (!"layout/activity_play_small_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlaySmallVideoBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
