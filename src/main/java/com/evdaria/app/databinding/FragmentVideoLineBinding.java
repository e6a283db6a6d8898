/*
 * Wraps the inflated fragment_video_line layout and exposes its TopBar, WebLoadingView and
 * LoadFailView, each pulled once from the array that mapBindings fills in the constructor. Callers
 * get an instance from an inflate overload, which inflates the layout and ends in DataBindingUtil
 * or bind. They can also call bind on a view that is already inflated, which rejects a root whose
 * tag doesn't name this layout. With no variables declared, setVariable and onFieldChange have
 * nothing to match and executeBindings just resets the dirty flags.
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

import com.syralio.oceans.widget.TopBar;
import com.evdaria.app.R;
import com.evdaria.app.widget.LoadFailView;
import com.evdaria.app.widget.WebLoadingView;

public class FragmentVideoLineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot numbers for each child id in the mapBindings result; the root sits in slot 0 and has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    public final LoadFailView loadFailView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final WebLoadingView webview;

    static {
        // Slots 1 to 3 line up with the casts in the constructor; the count of 4 passed to
        // mapBindings is these three plus the root.
        VIEWS_WITH_IDS.put(R.id.top_bar, 1);
        VIEWS_WITH_IDS.put(R.id.webview, 2);
        VIEWS_WITH_IDS.put(R.id.load_fail_view, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from the start; invalidateAll then sets it
     * to 0x1, and every access holds this object's lock.
     */
    private long dirtyFlags = -1;

    public FragmentVideoLineBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.loadFailView = (LoadFailView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.webview = (WebLoadingView) bindings[2];
        // Attaches this binding to the root view before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the binding framework to run executeBindings
        // later rather than running it here.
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
        // The copy and the reset happen under one lock, so a concurrent invalidateAll is not lost
        // between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVideoLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoLineBinding>inflate(inflater, R.layout.fragment_video_line, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the new view is bound through bind and its root tag is checked
        // there.
        return bind(inflater.inflate(R.layout.fragment_video_line, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check and throws rather than
        // raising a NullPointerException; the message includes the tag that was found.
        if (!"layout/fragment_video_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoLineBinding(bindingComponent, view);
    }
}
