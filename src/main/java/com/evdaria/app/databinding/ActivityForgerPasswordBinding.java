/*
 * Holds typed references to the forgot-password form in the activity_forger_password layout: the
 * top bar, the phone field, the code field, two password fields, the get-code text and the confirm
 * text. The constructor runs mapBindings once to fill an eight-slot array from the numbers in
 * sViewsWithIds, then casts each slot into its field. Because the layout declares no variables,
 * the dirty-flag methods only record whether a rebind is pending, and executeBindings leaves the
 * views as they are.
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
import com.syralio.oceans.widget.TopBar;

/**
 * Binds the forgot-password layout. It exposes views by id.
 */
public class ActivityForgerPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots are top_bar 1, et_tel 2, et_code 3, tv_code 4, et_password 5, et_password_again 6
        // and tv_sure 7; the constructor reads each field from the same index, so both lists must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_tel, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_code, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.et_password_again, 6);
        sViewsWithIds.put(R.id.tv_sure, 7);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final EditText etTel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvSure;

    public ActivityForgerPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the seven ids above plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[3];
        this.etPassword = (EditText) bindings[5];
        // etPasswordAgain comes from slot 6 and etPassword from slot 5; swapping these indexes
        // would exchange the two password fields without any error.
        this.etPasswordAgain = (EditText) bindings[6];
        this.etTel = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvCode = (TextView) bindings[4];
        this.tvSure = (TextView) bindings[7];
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
            // True from construction until executeBindings first runs, because the invalidateAll
            // in the constructor leaves 0x1 set.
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
    public static ActivityForgerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityForgerPasswordBinding>inflate(inflater, R.layout.activity_forger_password, root, attachToRoot);
    }
    @NonNull
    public static ActivityForgerPasswordBinding bind(@NonNull View view) {
        // A view with a different layout tag, or with none, is rejected here before the
        // constructor's casts can run.
        if (!"layout/activity_forger_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgerPasswordBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
