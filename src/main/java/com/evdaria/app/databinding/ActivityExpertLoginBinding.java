/*
 * Holds typed references to the views of the activity_expert_login layout, so callers can read the
 * phone and password fields and attach click handlers without searching the tree. The constructor
 * has mapBindings walk the inflated tree once and place each view whose id is listed in
 * sViewsWithIds at that id's slot, then casts each slot into its final field. The layout declares
 * no variables or expressions, so the dirty-flag methods only track whether a rebind is pending
 * and executeBindings changes no view.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.R;

/**
 * Binds the expert log-in layout. It exposes views by id.
 */
public class ActivityExpertLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns, with index 0 kept
        // for the root; for example R.id.tv_login is stored in bindings[3] and becomes tvLogin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_tel, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.tv_forget_password, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etTel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvLogin;

    public ActivityExpertLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at index 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etPassword = (EditText) bindings[2];
        this.etTel = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that bind() checks, and it is cleared once
        // the views have been mapped.
        this.mboundView0.setTag(null);
        this.tvForgetPassword = (TextView) bindings[4];
        this.tvLogin = (TextView) bindings[3];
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
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityExpertLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityExpertLoginBinding>inflate(inflater, R.layout.activity_expert_login, root, attachToRoot);
    }
    @NonNull
    public static ActivityExpertLoginBinding bind(@NonNull View view) {
        // A view with no tag fails this check too, because equals on the literal returns false for
        // null, and the message then ends in "null".
        if (!"layout/activity_expert_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExpertLoginBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
