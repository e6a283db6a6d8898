/*
 * Exposes the register screen's phone, code and password inputs, and routes clicks on tvRegister
 * to a RegisterActivity. That activity is supplied through setHandler, or through setVariable with
 * BR.handler, which raises dirty bit 0x1 and requests a rebind; invalidateAll raises bit 0x2
 * instead. executeBindings takes and clears the flags under the lock. When either bit was set, it
 * wraps the current handler in one reused OnClickListenerImpl and installs that listener on
 * tvRegister, or installs null when there is no handler. All other fields are plain view
 * references.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.BR;
import com.evdaria.app.R;
import com.evdaria.app.account.RegisterActivity;

/**
 * Binds the register layout. It forwards clicks on its tagged views to the handler's onClick.
 */
public class ActivityRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent here because tvRegister is found through its binding tag, not by id;
        // the ids fill slots 2 to 6.
        sViewsWithIds.put(R.id.et_tel, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_code, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.et_password_again, 6);
    }

    /**
     * All bits set means hasPendingBindings is true until the first rebind, whatever bits are
     * raised in the meantime.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final EditText etTel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Null until a handler is set; while it stays null, executeBindings gives tvRegister a null
     * listener.
     */
    @Nullable
    private RegisterActivity mHandler;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvRegister;
    /**
     * Created lazily on the first rebind that has a handler, then reused; each later rebind only
     * swaps the activity it points to.
     */
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, tvRegister at 1, and the five id-mapped views at 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[3];
        this.etPassword = (EditText) bindings[5];
        this.etPasswordAgain = (EditText) bindings[6];
        this.etTel = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCode = (TextView) bindings[4];
        this.tvRegister = (TextView) bindings[1];
        // The tag was only needed to locate tvRegister during mapping, so it is cleared once the
        // field is set.
        this.tvRegister.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is separate from bit 0x1, which setHandler
                // uses; executeBindings treats either bit as a reason to reattach the listener.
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
        // Any other variable id leaves the binding unchanged and returns false, so the caller can
        // tell the id was not recognised.
        if (BR.handler == variableId) {
            setHandler((RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable RegisterActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bits are ORed in, so a handler change made before a pending invalidation is merged
            // with it rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. For example, after setHandler on a fresh binding the
        // flags are 0x3, both tests pass, and the listener is attached.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // read handler::onClick
                if (mHandlerOnClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same listener object, now pointing at the new handler.
                handlerOnClickAndroidViewViewOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the local listener stays null, so this call removes any click
            // listener that tvRegister had.
            this.tvRegister.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // The constructor clears the root's tag, so calling bind again on a root that is already
        // bound fails here with a RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Adapts the handler's onClick to View.OnClickListener, so one listener object can serve any
     * number of handler swaps.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterActivity value;
        public OnClickListenerImpl setValue(RegisterActivity value) {
            this.value = value;
            // Returning null for a null activity lets the result go straight to setOnClickListener
            // and leave the view without a listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so RegisterActivity.onClick receives the exact view
            // that was tapped.
            this.value.onClick(arg0); 
        }
    }
}
