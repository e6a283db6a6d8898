/*
 * Holds typed references to the nineteen id-bearing views of the activity_expert_main layout,
 * among them a RecyclerView, a WebLoadingView and the bottom row of text buttons, so the owning
 * screen can fill and wire them directly. Construction runs one mapBindings pass over the inflated
 * tree, which fills a twenty-slot array using the numbers in sViewsWithIds, and each field is then
 * cast from its slot. The layout declares no variables or expressions, so the dirty-flag methods
 * only report and clear a pending rebind, and executeBindings touches no view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaria.app.R;
import com.evdaria.app.widget.WebLoadingView;

/**
 * Binds the expert main layout. It exposes views by id.
 */
public class ActivityExpertMainBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each number is the index its view gets in the array from mapBindings; for example
        // R.id.webview maps to 15, so bindings[15] becomes webview.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.ll_main, 2);
        sViewsWithIds.put(R.id.rc_top, 3);
        sViewsWithIds.put(R.id.tv_expert_name, 4);
        sViewsWithIds.put(R.id.tv_logout, 5);
        sViewsWithIds.put(R.id.tv_today_num, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.tv_tel, 8);
        sViewsWithIds.put(R.id.iv_tobig, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.tv_connect_time, 12);
        sViewsWithIds.put(R.id.tv_start_time, 13);
        sViewsWithIds.put(R.id.tv_call, 14);
        sViewsWithIds.put(R.id.webview, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.tv_my_video, 17);
        sViewsWithIds.put(R.id.tv_my_order, 18);
        sViewsWithIds.put(R.id.tv_zowojieshao, 19);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final ImageView ivTobig;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rcTop;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCall;
    @NonNull
    public final TextView tvConnectTime;
    @NonNull
    public final TextView tvExpertName;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvMyOrder;
    @NonNull
    public final TextView tvMyVideo;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTel;
    @NonNull
    public final TextView tvTodayNum;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvZowojieshao;
    @NonNull
    public final View viewLine;
    @NonNull
    public final WebLoadingView webview;

    public ActivityExpertMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots hold the 19 mapped ids plus the root at index 0; the size must stay greater
        // than the largest number in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.fragment = (FrameLayout) bindings[1];
        this.ivTobig = (ImageView) bindings[9];
        this.llBottom = (LinearLayout) bindings[16];
        this.llMain = (LinearLayout) bindings[2];
        // The root FrameLayout has no entry in sViewsWithIds but is placed at index 0, and its
        // plain tag is cleared once mapping is done.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcTop = (RelativeLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[10];
        this.tvCall = (TextView) bindings[14];
        this.tvConnectTime = (TextView) bindings[12];
        this.tvExpertName = (TextView) bindings[4];
        this.tvLogout = (TextView) bindings[5];
        this.tvMyOrder = (TextView) bindings[18];
        this.tvMyVideo = (TextView) bindings[17];
        this.tvStartTime = (TextView) bindings[13];
        this.tvTel = (TextView) bindings[8];
        this.tvTodayNum = (TextView) bindings[6];
        this.tvUnit = (TextView) bindings[7];
        this.tvZowojieshao = (TextView) bindings[19];
        this.viewLine = (View) bindings[11];
        this.webview = (WebLoadingView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists because the layout has no variables; any nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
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
            // The flags are read and cleared under the same lock that invalidateAll uses, so a
            // request made during a rebind sets the bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityExpertMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityExpertMainBinding>inflate(inflater, R.layout.activity_expert_main, root, attachToRoot);
    }
    @NonNull
    public static ActivityExpertMainBinding bind(@NonNull View view) {
        // A view whose tag is null or names another layout fails here; calling equals on the
        // literal handles a null tag without a NullPointerException.
        if (!"layout/activity_expert_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExpertMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, because super received 0 as the local field count,
        // so no field change ever schedules a rebind.
        return false;
    }
}
