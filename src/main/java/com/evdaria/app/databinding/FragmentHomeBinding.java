/*
 * Binds the fragment_home layout to Java fields and sends clicks on six text views to one
 * View.OnClickListener that can be replaced at any time. The constructor maps the inflated tree
 * into a 24-slot array, keeps the views as fields, creates six numbered click callbacks and calls
 * invalidateAll. The first binding pass attaches those callbacks to the text views. Each click
 * then comes back through _internalCallbackOnClick, which reads mHandler at that moment.
 * mDirtyFlags, guarded by the instance lock, records what changed between setHandler,
 * invalidateAll and the next pass.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.evdaria.app.BR;
import com.evdaria.app.R;

public class FragmentHomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the bindings-array slot for each view found by id (8 to 23); slots 0 to 7 hold the
        // root, fragment and the six clickable text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avchat_audio_layout, 8);
        sViewsWithIds.put(R.id.avchat_surface_layout, 9);
        sViewsWithIds.put(R.id.avchat_video_layout, 10);
        sViewsWithIds.put(R.id.top_rv, 11);
        sViewsWithIds.put(R.id.rv_search, 12);
        sViewsWithIds.put(R.id.et_search, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.ll_middle, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.rv_before, 18);
        sViewsWithIds.put(R.id.tv_line_expert, 19);
        sViewsWithIds.put(R.id.tv_line_time, 20);
        sViewsWithIds.put(R.id.tv_line_up_num, 21);
        sViewsWithIds.put(R.id.tv_refresh, 22);
        sViewsWithIds.put(R.id.recycler, 23);
    }

    /**
     * Bit 0x1 marks a handler change and 0x2 a full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings reports true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    public final View avchatAudioLayout;

    @Nullable
    public final View avchatSurfaceLayout;

    @Nullable
    public final View avchatVideoLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llMiddle;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Never handed to the views themselves; it is read only when a click arrives, and null means
     * clicks are dropped.
     */
    @Nullable
    private View.OnClickListener mHandler;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout rvBefore;

    @NonNull
    public final RelativeLayout rvSearch;

    @NonNull
    public final RelativeLayout topRv;

    @NonNull
    public final TextView tvJilushuju;

    @NonNull
    public final TextView tvLineExpert;

    @NonNull
    public final TextView tvLineTime;

    @NonNull
    public final TextView tvLineUpNum;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvShengzhangfayyuceping;

    @NonNull
    public final TextView tvShipinpianduan;

    @NonNull
    public final TextView tvWentisucha;

    @NonNull
    public final TextView tvWoyaoyuyue;

    @NonNull
    public final TextView tvYangyuzhinan;

    @NonNull
    public final View viewLine;
    /**
     * Each callback carries a fixed source id from 1 to 6 and forwards its click to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 is the highest slot used, 23, plus one. Every field below is cast from a fixed slot,
        // so these indexes must stay in step with sViewsWithIds and the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.avchatAudioLayout = (View) bindings[8];
        this.avchatSurfaceLayout = (View) bindings[9];
        this.avchatVideoLayout = (View) bindings[10];
        this.banner = (Banner) bindings[14];
        this.etSearch = (EditText) bindings[13];
        this.fragment = (FrameLayout) bindings[7];
        // Only the views in slots 0 to 7 have their tags cleared after mapping; the views found by
        // id keep theirs.
        this.fragment.setTag(null);
        this.llBottom = (LinearLayout) bindings[17];
        this.llMiddle = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[23];
        this.rvBefore = (RelativeLayout) bindings[18];
        this.rvSearch = (RelativeLayout) bindings[12];
        this.topRv = (RelativeLayout) bindings[11];
        this.tvJilushuju = (TextView) bindings[5];
        this.tvJilushuju.setTag(null);
        this.tvLineExpert = (TextView) bindings[19];
        this.tvLineTime = (TextView) bindings[20];
        this.tvLineUpNum = (TextView) bindings[21];
        this.tvRefresh = (TextView) bindings[22];
        this.tvShengzhangfayyuceping = (TextView) bindings[4];
        this.tvShengzhangfayyuceping.setTag(null);
        this.tvShipinpianduan = (TextView) bindings[2];
        this.tvShipinpianduan.setTag(null);
        this.tvWentisucha = (TextView) bindings[1];
        this.tvWentisucha.setTag(null);
        this.tvWoyaoyuyue = (TextView) bindings[6];
        this.tvWoyaoyuyue.setTag(null);
        this.tvYangyuzhinan = (TextView) bindings[3];
        this.tvYangyuzhinan.setTag(null);
        this.viewLine = (View) bindings[16];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them, so a pending 0x1 is dropped.
                // That loses nothing, because bit 0x2 alone makes executeBindings do all of its
                // work.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of binding now.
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
        // Only the handler variable is accepted. Any other id leaves state untouched and returns
        // false.
        if (BR.handler == variableId) {
            // A value that is not a View.OnClickListener fails this cast with ClassCastException.
            setHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable View.OnClickListener Handler) {
        // Takes effect on the next click even before any rebind, because the callbacks read
        // mHandler when they fire.
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings tests only 0x2, so a handler change alone
            // reattaches nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getHandler() {
        return mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // Example: after the constructor the flags are 0x2, so the listeners are attached. After
        // only setHandler they are 0x1; 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            // Callback numbers per view: tvWentisucha 1, tvShipinpianduan 2, tvYangyuzhinan 3,
            // tvShengzhangfayyuceping 4, tvJilushuju 5, tvWoyaoyuyue 6.
            this.tvJilushuju.setOnClickListener(mCallback5);
            this.tvShengzhangfayyuceping.setOnClickListener(mCallback4);
            this.tvShipinpianduan.setOnClickListener(mCallback2);
            this.tvWentisucha.setOnClickListener(mCallback1);
            this.tvWoyaoyuyue.setOnClickListener(mCallback6);
            this.tvYangyuzhinan.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All six source ids share one branch, and the handler receives only the clicked view. The
        // handler therefore has to tell the six sources apart by that view.
        switch(sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                // localize variables for thread safety
                android.view.View.OnClickListener handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                // The local copy means a concurrent setHandler(null) cannot make the value null
                // between the test and the call. With no handler set, the click is ignored.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            // Source ids outside 1 to 6 are ignored.
            default:
                break;
        }
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_home, attaches it to root if asked, and returns the
        // binding for it.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout-tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout tag. Any other view, including the root of a different
        // layout, throws before a binding is built.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change arrives here and none
        // triggers a rebind.
        return false;
    }
}
