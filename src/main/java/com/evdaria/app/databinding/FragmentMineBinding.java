/*
 * Binds the fragment_mine layout to Java fields and sends clicks on six text views to a
 * MineFragment's onClick. setHandler stores the fragment and marks bit 0x1, and invalidateAll
 * marks 0x2. Either bit makes executeBindings wrap the fragment in a reusable OnClickListenerImpl
 * and set that wrapper, or null, on all six views. mDirtyFlags is read and cleared under the
 * instance lock, so changes made during a pass wait for the next one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.oceans.widget.TopBar;
import com.evdaria.app.BR;
import com.evdaria.app.R;
import com.evdaria.app.mine.MineFragment;
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.app.widget.WebLoadingView;

public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.load_fail_view, 9);
        sViewsWithIds.put(R.id.iv_headview, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private MineFragment mHandler;

    @NonNull
    public final ImageView ivHeadview;

    @NonNull
    public final LoadFailView loadFailView;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView tvBabyInfo;

    @NonNull
    public final TextView tvMyOrder;

    @NonNull
    public final TextView tvMyQuanxian;

    @NonNull
    public final TextView tvMyVideo;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvShengzhangData;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final WebLoadingView webview;
    /**
     * Reused across passes: setValue only swaps the fragment it forwards to, so no new listener is
     * allocated on each rebind.
     */
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 for the root, 1 to 6 for the six clickable text views, and 7 to 11 for
        // the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivHeadview = (ImageView) bindings[10];
        this.loadFailView = (LoadFailView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[7];
        this.tvBabyInfo = (TextView) bindings[1];
        this.tvBabyInfo.setTag(null);
        this.tvMyOrder = (TextView) bindings[4];
        this.tvMyOrder.setTag(null);
        this.tvMyQuanxian = (TextView) bindings[3];
        this.tvMyQuanxian.setTag(null);
        this.tvMyVideo = (TextView) bindings[5];
        this.tvMyVideo.setTag(null);
        this.tvSetting = (TextView) bindings[6];
        this.tvSetting.setTag(null);
        this.tvShengzhangData = (TextView) bindings[2];
        this.tvShengzhangData.setTag(null);
        this.tvUsername = (TextView) bindings[11];
        this.webview = (WebLoadingView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 drops a pending 0x1, but 0x2 still falls inside the 0x3
                // mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            // Any value that is not a MineFragment fails this cast with ClassCastException.
            setHandler((MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable MineFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The fragment is wired to the views only during executeBindings, so this bit must
            // reach the 0x3 test for a new or null handler to take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public MineFragment getHandler() {
        return mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment handler = mHandler;
        // Stays null when no fragment is set, which clears the six click listeners below.
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers either a handler change or a full rebind. Example: setHandler(null)
        // leaves the flags at 0x1, the wrapper is not touched, and all six views get
        // setOnClickListener(null).
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // read handler::onClick
                if (mHandlerOnClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself here, since handler was checked for null
                // above.
                handlerOnClickAndroidViewViewOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBabyInfo.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvMyOrder.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvMyQuanxian.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvMyVideo.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvSetting.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.tvShengzhangData.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its layout-tag check.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying the fragment_mine layout tag can be bound; any other view throws.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (the constructor passes 0), so nothing here triggers
        // a rebind.
        return false;
    }

    /**
     * Forwards a view click to MineFragment.onClick. onClick calls through value without a null
     * check, so the wrapper is installed only when setValue returned it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineFragment value;
        public OnClickListenerImpl setValue(MineFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
