/*
 * Keeps references to the expert-info root LinearLayout and its six views with ids: portrait,
 * name, hospital and introduction texts, and two RecyclerViews. All are found once in the
 * constructor through mapBindings. No variables are bound, so invalidateAll only sets a dirty bit,
 * and executeBindings clears it without touching these views.
 */
package com.evdaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.R;

/**
 * Binds the expert-info layout. It exposes views by id.
 */
public class ActivityDoctorInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 in the order listed here, with the root at slot 0.
        sViewsWithIds.put(R.id.iv_headview, 1);
        sViewsWithIds.put(R.id.tv_expert_name, 2);
        sViewsWithIds.put(R.id.tv_hospital_name, 3);
        sViewsWithIds.put(R.id.tv_jianjie, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        // recycler_video gets slot 6, one after recycler_view at 5, which is why the constructor
        // reads bindings[6] for recyclerVideo.
        sViewsWithIds.put(R.id.recycler_video, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView ivHeadview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerVideo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvExpertName;
    @NonNull
    public final TextView tvHospitalName;
    @NonNull
    public final TextView tvJianjie;

    public ActivityDoctorInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivHeadview = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's layout tag makes a repeat bind() on this root throw; setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        // Fields are assigned in name order, so recyclerVideo takes bindings[6] before
        // recyclerView takes bindings[5]; the slot index alone decides which view each field gets.
        this.recyclerVideo = (RecyclerView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[5];
        this.tvExpertName = (TextView) bindings[2];
        this.tvHospitalName = (TextView) bindings[3];
        this.tvJianjie = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit, then requestRebind schedules executeBindings for later.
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
            // Returns true for every id; there is no variable to store.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so a concurrent invalidateAll is not lost;
            // no expressions exist, so nothing else runs.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDoctorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityDoctorInfoBinding>inflate(inflater, R.layout.activity_doctor_info, root, attachToRoot);
    }
    @NonNull
    public static ActivityDoctorInfoBinding bind(@NonNull View view) {
        // Only the exact tag layout/activity_doctor_info_0 passes; a root already bound carries a
        // null tag and is rejected with a message that shows it.
        if (!"layout/activity_doctor_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDoctorInfoBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }
}
