/*
 * Gives the payment screen direct references to its web loading view and its load-failure view,
 * taken from the layout once. Callers obtain an instance through inflate, which creates the views
 * with DataBindingUtil, or through bind, which first checks that the given root carries this
 * layout's tag. The constructor ends by calling invalidateAll, which sets dirty bit 0x1 and
 * requests a rebind. Nothing else reads those flags except hasPendingBindings, and executeBindings
 * clears them without touching any view.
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
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.app.widget.WebLoadingView;

/**
 * Binds the pay layout. It exposes views by id.
 */
public class ActivityPayOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the webview id and slot 2 the load_fail_view id; the constructor casts
        // exactly these slots, to WebLoadingView and LoadFailView.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.load_fail_view, 2);
    }

    /**
     * With all bits set at construction, hasPendingBindings answers true until executeBindings
     * zeroes the flags.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LoadFailView loadFailView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebLoadingView webview;

    public ActivityPayOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 3 leaves index 0 for the root and indexes 1 and 2 for the two mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadFailView = (LoadFailView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once it has served mapping, and setRootTag then stores the
        // binding on the root.
        this.mboundView0.setTag(null);
        this.webview = (WebLoadingView) bindings[1];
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
        // This lock is shared with invalidateAll and hasPendingBindings, so reading and zeroing
        // the flags happen as one step relative to them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityPayOrderBinding>inflate(inflater, R.layout.activity_pay_order, root, attachToRoot);
    }
    @NonNull
    public static ActivityPayOrderBinding bind(@NonNull View view) {
        // Only a root still tagged with this layout's marker is accepted; any other tag, including
        // the null left on an already-bound root, throws a RuntimeException.
        if (!"layout/activity_pay_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayOrderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
