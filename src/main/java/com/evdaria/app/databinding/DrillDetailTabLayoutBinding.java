/*
 * Binds two String variables, itemTitle and itemValue, into the two TextViews of a LinearLayout
 * row. Each setter stores its value, raises its own dirty bit and requests a rebind.
 * executeBindings then writes only the views whose bits, or the invalidate-all bit 0x4, are set.
 * setVariable lets generic code set either value by its BR id instead of calling the setter
 * directly.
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

import com.evdaria.app.BR;
import com.evdaria.app.R;

/**
 * Binds the drill-detail tab layout. It shows its itemTitle and itemValue variables.
 */
public class DrillDetailTabLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id map is needed: both text views carry binding expressions, so mapBindings finds
        // them by their generated tags into slots 1 and 2.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 for itemTitle, 0x2 for itemValue, 0x4 for invalidate-all. The starting value -1
     * has all of them set, so the first rebind fills both views.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mItemTitle;
    @Nullable
    private String mItemValue;

    public DrillDetailTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, title view and value view, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Each bound view has its generated tag cleared once mapBindings has located it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, and both masks in executeBindings include
                // it, so both text views are refreshed.
                mDirtyFlags = 0x4L;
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
        if (BR.itemTitle == variableId) {
            // The cast means a non-String value for this id throws ClassCastException, while null
            // passes through and later clears the text.
            setItemTitle((String) variable);
        }
        else if (BR.itemValue == variableId) {
            setItemValue((String) variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false, so a caller can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemTitle(@Nullable String ItemTitle) {
        // The field is written outside the lock; the dirty bit is then set under it so that
        // executeBindings sees the bit and reads the new value.
        this.mItemTitle = ItemTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind is scheduled; the views are only updated
        // later, in executeBindings.
        notifyPropertyChanged(BR.itemTitle);
        super.requestRebind();
    }

    public void setItemValue(@Nullable String ItemValue) {
        this.mItemValue = ItemValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemValue);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the update adds a
            // fresh bit, which triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = mItemTitle;
        String itemValue = mItemValue;

        // The mask 0x5 is the title bit plus invalidate-all. For example, after only setItemTitle
        // the flags are 0x1: 0x1 & 0x5 is nonzero, so the title updates, while 0x1 & 0x6 is zero,
        // so the value view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setText(itemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setText(itemValue);
        }
    }
    @NonNull
    public static DrillDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<DrillDetailTabLayoutBinding>inflate(inflater, R.layout.drill_detail_tab_layout, root, attachToRoot);
    }
    @NonNull
    public static DrillDetailTabLayoutBinding bind(@NonNull View view) {
        if (!"layout/drill_detail_tab_layout_0".equals(view.getTag())) {
            // The root of drill_detail_tab_layout carries this tag; other views are refused before
            // the constructor casts them.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrillDetailTabLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
