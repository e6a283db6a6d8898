/*
 * Settings screen that binds itself to the layout as its setting variable. onClick opens the
 * change-password screen (ForgerPasswordActivity with type=1) or the about-us screen. Logout asks
 * for confirmation first, then runs the same steps as MineFragment and closes this screen.
 */
package com.evdaria.app.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.evdaria.app.R;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.account.ForgerPasswordActivity;
import com.evdaria.app.base.BaseBindingsActivity;
import com.evdaria.app.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseBindingsActivity<ActivitySettingBinding> {
    @Override
    public void initView() {
        mDataBing.setSetting(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_change_password:
                startActivity(new Intent(this, ForgerPasswordActivity.class).putExtra("type", 1));
                break;
            case R.id.et_about_us:
                goActivity(AboutUsActivity.class);
                break;
            case R.id.tv_logout:
                AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
                dialog.setTitle("确认退出登录？");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", (DialogInterface di, int i) -> {
                    dialog.dismiss();
                    AccountHepler.getInstance().logout(this);
                    NIMClient.getService(AuthService.class).logout();
                    RxBus.get().post("change_page","0");
                    // finish comes after the "change_page" event, so this screen closes only once
                    // the logout steps have all run.
                    finish();
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", (DialogInterface di, int i) -> {
                    dialog.dismiss();
                });
                dialog.show();
                break;


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
