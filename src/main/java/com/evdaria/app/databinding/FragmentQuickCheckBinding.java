/*
 * Binds the fragment_quick_check layout to fields for its top bar, web view, load-fail view and
 * recycler view, with no variables and no click wiring. The constructor maps the view tree into a
 * 5-slot array and calls invalidateAll. Each binding pass only reads and clears the dirty flag, so
 * the views are looked up once and then exposed as fields.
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
import android.widget.LinearLayout;

import com.syralio.oceans.widget.TopBar;
import com.evdaria.app.R;
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.app.widget.WebLoadingView;

public class FragmentQuickCheckBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.load_fail_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * The single bit 0x1 stands for a full rebind. Starting at -1 marks the binding pending from
     * the start.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LoadFailView loadFailView;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final WebLoadingView webview;

    public FragmentQuickCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, and slots 1 to 4 come from the ids in sViewsWithIds. Each
        // field's cast depends on those fixed indexes staying in step with the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadFailView = (LoadFailView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.topBar = (TopBar) bindings[1];
        this.webview = (WebLoadingView) bindings[2];
        setRootTag(root);
        // Schedules one pass, which does nothing but clear the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the one bit this class uses.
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
        // Returns true for any id without storing the value, since the class keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentQuickCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQuickCheckBinding>inflate(inflater, R.layout.fragment_quick_check, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuickCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.fragment_quick_check, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuickCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the fragment_quick_check layout tag throws here instead of being cast
        // into the wrong fields.
        if (!"layout/fragment_quick_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuickCheckBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no field change reaches this method.
        return false;
    }
}
