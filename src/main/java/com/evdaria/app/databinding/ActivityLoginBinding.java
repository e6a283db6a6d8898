/*
 * Gives the log-in screen typed access to the activity_login layout's top bar, phone and password
 * fields, log-in and forgot-password texts, and two image buttons. A single mapBindings pass fills
 * an eight-slot array using the numbers in sViewsWithIds, and the constructor casts each slot into
 * its field before marking the binding dirty. With no variables or expressions declared, the
 * rebind cycle sets, reports and clears one flag bit and never writes to a view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaria.app.R;
import com.syralio.oceans.widget.TopBar;

/**
 * Binds the log-in layout. It exposes views by id.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven ids take slots 1 to 7, from top_bar at 1 to iv_weixin at 7, and slot 0 is the
        // root; for example R.id.iv_qq is stored in bindings[6] and becomes ivQq.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_tel, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.tv_forget_password, 5);
        sViewsWithIds.put(R.id.iv_qq, 6);
        sViewsWithIds.put(R.id.iv_weixin, 7);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final ImageView ivQq;
    @NonNull
    public final ImageView ivWeixin;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvLogin;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size, 8, is one more than the highest slot number above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etPassword = (EditText) bindings[3];
        this.etTel = (EditText) bindings[2];
        this.ivQq = (ImageView) bindings[6];
        this.ivWeixin = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag below then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvForgetPassword = (TextView) bindings[5];
        this.tvLogin = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The flags are read and cleared together under the lock, so a concurrent invalidateAll
        // either lands before and is cleared with them, or lands after and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // A null tag also fails this check and shows as "null" in the exception message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because super received 0 observed fields, so no field change can mark this
        // binding dirty.
        return false;
    }
}
