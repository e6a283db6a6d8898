/*
 * Connects the activity_guidence layout's view pager, skip text, experience text and indicator
 * container, and holds one variable, viewModel, typed as GuidenceActivity. The constructor fills a
 * five-slot array through mapBindings and casts each slot into its field. setVariable routes
 * BR.viewModel to setViewModel, which stores the reference, sets flag bit 0x1, notifies listeners
 * and requests a rebind. invalidateAll uses bit 0x2 instead, and executeBindings takes and clears
 * both bits without changing any view.
 */
package com.evdaria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.BR;
import com.evdaria.app.R;
import com.evdaria.app.splash.GuidenceActivity;

/**
 * Binds the guide layout. It exposes views by id and holds the viewModel variable.
 */
public class ActivityGuidenceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.skip, 2);
        sViewsWithIds.put(R.id.tv_experience, 3);
        // indicater_container gets slot 4 and the constructor reads indicaterContainer from
        // bindings[4]; the root FrameLayout is slot 0.
        sViewsWithIds.put(R.id.indicater_container, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout indicaterContainer;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private GuidenceActivity mViewModel;
    @NonNull
    public final TextView skip;
    @NonNull
    public final TextView tvExperience;
    @NonNull
    public final ViewPager viewpager;

    public ActivityGuidenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicaterContainer = (LinearLayout) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skip = (TextView) bindings[2];
        this.tvExperience = (TextView) bindings[3];
        this.viewpager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and 0x1 marks a changed viewModel; invalidateAll
                // assigns rather than ORs, so a pending 0x1 is replaced by 0x2.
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
        // Only BR.viewModel is accepted and any other id returns false. A non-null value that is
        // not a GuidenceActivity throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((GuidenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GuidenceActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept; with both bits set the
            // flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is requested; passing null stores null
        // and still marks the binding dirty.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
    public static ActivityGuidenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityGuidenceBinding>inflate(inflater, R.layout.activity_guidence, root, attachToRoot);
    }
    @NonNull
    public static ActivityGuidenceBinding bind(@NonNull View view) {
        if (!"layout/activity_guidence_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuidenceBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
