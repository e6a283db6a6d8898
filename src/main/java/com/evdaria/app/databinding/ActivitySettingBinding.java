/*
 * Routes clicks on the settings screen's change-password, about-us and logout views to a single
 * SettingActivity. The activity arrives through setSetting, or through setVariable with
 * BR.setting; that raises dirty bit 0x1, while invalidateAll raises 0x2, and both paths request a
 * rebind. On the rebind, executeBindings snapshots and clears the flags under the lock. If either
 * bit was set, it points one shared OnClickListenerImpl at the current activity and installs it on
 * all three views, or installs null on all three when no activity is set.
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
import android.widget.TextView;

import com.evdaria.app.BR;
import com.evdaria.app.R;
import com.evdaria.app.mine.SettingActivity;

/**
 * Binds the settings layout. It forwards clicks on its tagged views to the setting's onClick.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; each of the three clickable views is found through the
        // binding tag it carries in the layout.
        sViewsWithIds = null;
    }

    /**
     * Every bit is set at first, so hasPendingBindings reports true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView etAboutUs;
    @NonNull
    public final TextView etChangePassword;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * While this is null, executeBindings leaves all three views without a click listener.
     */
    @Nullable
    private SettingActivity mSetting;
    @NonNull
    public final TextView tvLogout;
    /**
     * A single instance, created on the first rebind that has an activity and then reused; all
     * three views share it.
     */
    private OnClickListenerImpl mSettingOnClickAndroidViewViewOnClickListener;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: slot 0 for the root, slot 1 for etChangePassword, slot 2 for etAboutUs and
        // slot 3 for tvLogout, each reached through its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etAboutUs = (TextView) bindings[2];
        // Each view's tag is cleared right after it is captured, because the tags only served to
        // locate the views during mapping.
        this.etAboutUs.setTag(null);
        this.etChangePassword = (TextView) bindings[1];
        this.etChangePassword.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogout = (TextView) bindings[3];
        this.tvLogout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This uses 0x2, kept apart from setSetting's 0x1, so an invalidation and a
                // variable change can both be pending as separate bits.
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
        // Any id other than BR.setting is ignored and reported as false.
        if (BR.setting == variableId) {
            setSetting((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetting(@Nullable SettingActivity Setting) {
        this.mSetting = Setting;
        synchronized(this) {
            // ORing the bit keeps a pending 0x2 from invalidateAll, so one rebind handles both
            // changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingActivity setting = mSetting;
        android.view.View.OnClickListener settingOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 accepts either bit. For example, invalidateAll alone gives flags of 0x2,
        // and 0x2 & 0x3 is nonzero, so the listener is rebuilt from whatever activity is currently
        // stored.
        if ((dirtyFlags & 0x3L) != 0) {
            if (setting != null) {
                // read setting::onClick
                if (mSettingOnClickAndroidViewViewOnClickListener == null) {
                    mSettingOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the shared listener, now aimed at the new activity.
                settingOnClickAndroidViewViewOnClickListener = mSettingOnClickAndroidViewViewOnClickListener.setValue(setting);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views get the same listener, so a null activity clears the click listener
            // on every one of them at once.
            this.etChangePassword.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.etAboutUs.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvLogout.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // A root whose tag was cleared by an earlier binding, or which comes from another layout,
        // fails this check with a RuntimeException.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Wraps a SettingActivity as a View.OnClickListener so the three views can share one object
     * that is retargeted on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingActivity value;
        public OnClickListenerImpl setValue(SettingActivity value) {
            this.value = value;
            // A null activity yields null, which setOnClickListener accepts as removing the
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is passed through unchanged, so the activity can tell the three
            // views apart by the view it receives.
            this.value.onClick(arg0); 
        }
    }
}
