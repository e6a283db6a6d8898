/*
 * Wraps the inflated fragment_test_web layout and exposes its WebLoadingView and LoadFailView as
 * fields, which the constructor looks up once through mapBindings. Instances come from two places:
 * the inflate overloads, which go through DataBindingUtil or inflate without a parent and call
 * bind, or bind on an existing view, which first checks the root's layout tag. No binding
 * variables or observed fields exist, so setVariable and onFieldChange have empty switches and
 * executeBindings only clears the dirty flags.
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

import com.evdaria.app.R;
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.app.widget.WebLoadingView;

public class FragmentTestWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 is the
     * root, which the constructor reads without an id entry here.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    public final LoadFailView loadFailView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final WebLoadingView webview;

    static {
        // Slots 1 and 2 must match the casts in the constructor, and the slot count of 3 passed to
        // mapBindings covers them plus the root.
        VIEWS_WITH_IDS.put(R.id.webview, 1);
        VIEWS_WITH_IDS.put(R.id.load_fail_view, 2);
    }

    /**
     * Every bit is set at the start, so the binding reads as pending until invalidateAll narrows
     * it to 0x1; reads and writes hold this object's lock.
     */
    private long dirtyFlags = -1;

    public FragmentTestWebBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // The final 0 is the number of observable fields this binding tracks.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.loadFailView = (LoadFailView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webview = (WebLoadingView) bindings[1];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means an invalidateAll that lands
        // afterwards sets the bit again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTestWebBinding>inflate(inflater, R.layout.fragment_test_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTestWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and going through bind applies the same tag check as binding an
        // existing view.
        return bind(inflater.inflate(R.layout.fragment_test_web, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTestWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with a null tag makes equals return false and
        // throws here instead of raising a NullPointerException.
        if (!"layout/fragment_test_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestWebBinding(bindingComponent, view);
    }
}
