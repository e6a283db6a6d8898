/*
 * Gives the orders screen direct references to its radio group and its paging-load list, taken
 * from the layout once at construction. Instances come from inflate, which builds the views
 * through DataBindingUtil, or from bind, which accepts an existing root only when it carries the
 * expected layout tag. The constructor fills the fields and then calls invalidateAll, which leaves
 * one dirty bit set and requests a rebind. With no variables and no observed fields,
 * executeBindings only takes and clears that bit.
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
import android.widget.RadioGroup;

import com.evdaria.app.R;
import com.syralio.oceans.pagingload.PagingLoadView;

/**
 * Binds the my-orders layout. It exposes views by id.
 */
public class ActivityMyOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: rb_group goes to 1 and is cast to
        // RadioGroup, and pagingloadview goes to 2 and is cast to PagingLoadView.
        sViewsWithIds.put(R.id.rb_group, 1);
        sViewsWithIds.put(R.id.pagingloadview, 2);
    }

    /**
     * Starting at -1, with every bit set, keeps hasPendingBindings true from construction until
     * the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PagingLoadView pagingloadview;
    @NonNull
    public final RadioGroup rbGroup;

    public ActivityMyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root in slot 0 and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once its layout tag is cleared, the root no longer passes bind's tag check, and
        // setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        this.pagingloadview = (PagingLoadView) bindings[2];
        this.rbGroup = (RadioGroup) bindings[1];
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
            // Zeroing the flags here is what turns hasPendingBindings false after a rebind.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityMyOrderBinding>inflate(inflater, R.layout.activity_my_order, root, attachToRoot);
    }
    @NonNull
    public static ActivityMyOrderBinding bind(@NonNull View view) {
        // A root without this exact tag, or a root whose tag a previous binding has already
        // cleared, causes a RuntimeException instead of a binding.
        if (!"layout/activity_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyOrderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
