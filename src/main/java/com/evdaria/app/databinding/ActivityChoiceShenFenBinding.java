/*
 * Keeps references to the identity-choice root LinearLayout, its RadioGroup and its confirm
 * TextView, taken once from the view tree. Nothing is bound to variables, so the dirty-flag
 * methods only track one bit, and executeBindings clears it without changing any view.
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
import android.widget.TextView;

import com.evdaria.app.R;

/**
 * Binds the identity-choice layout. It exposes views by id.
 */
public class ActivityChoiceShenFenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rb_group goes to slot 1 and tv_sure to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.rb_group, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
    }

    /**
     * Every bit starts set, so the binding counts as pending from the moment it is constructed.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioGroup rbGroup;
    @NonNull
    public final TextView tvSure;

    public ActivityChoiceShenFenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, rbGroup and tvSure, in the order fixed by the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind() on this view throw; setRootTag then
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rbGroup = (RadioGroup) bindings[1];
        this.tvSure = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1 and then schedules a rebind, rather than rebinding at once.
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
            // Any variable id gets true, though no variable exists to hold it.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared in one locked step, matching the lock in invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityChoiceShenFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityChoiceShenFenBinding>inflate(inflater, R.layout.activity_choice_shen_fen, root, attachToRoot);
    }
    @NonNull
    public static ActivityChoiceShenFenBinding bind(@NonNull View view) {
        // Passes only a view tagged exactly layout/activity_choice_shen_fen_0; a root bound
        // earlier has a null tag and ends in a RuntimeException that quotes null.
        if (!"layout/activity_choice_shen_fen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChoiceShenFenBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed, so no change outside triggers a rebind.
        return false;
    }
}
