/*
 * Gives the recordings screen direct references to its top bar, its paging-load list and its
 * delete text view, found once when the binding is built. The bind factory wraps an existing root
 * after checking its layout tag, while inflate builds a fresh tree through DataBindingUtil. Each
 * constructor run ends in invalidateAll, which sets the dirty flags to 0x1 and schedules a rebind.
 * No data is bound, so the later executeBindings only resets those flags under the same lock that
 * hasPendingBindings reads.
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
import android.widget.TextView;

import com.evdaria.app.R;
import com.syralio.oceans.pagingload.PagingLoadView;
import com.syralio.oceans.widget.TopBar;

/**
 * Binds the my-recordings layout. It exposes views by id.
 */
public class ActivityMyVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 3 in insertion order: top_bar is slot 1, pagingloadview slot 2 and
        // tv_delete slot 3, matching the indexes read in the constructor.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.pagingloadview, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
    }

    /**
     * Every bit is set at first, so the binding counts as pending until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PagingLoadView pagingloadview;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvDelete;

    public ActivityMyVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 is one root slot plus the three ids above; the largest index used, 3,
        // must stay below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping leaves setRootTag to attach this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.pagingloadview = (PagingLoadView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        this.tvDelete = (TextView) bindings[3];
        setRootTag(root);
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
            // Taking the old value and zeroing it in one synchronized block stops an invalidateAll
            // on another thread from slipping in between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityMyVideoBinding>inflate(inflater, R.layout.activity_my_video, root, attachToRoot);
    }
    @NonNull
    public static ActivityMyVideoBinding bind(@NonNull View view) {
        // The tag check fails with a RuntimeException for any other layout's root, for an untagged
        // view, and for a root this class has already bound, because binding clears the tag.
        if (!"layout/activity_my_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyVideoBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
