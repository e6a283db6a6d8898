/*
 * Holds two WeChat login requests. wxApiLogin sends appId, secret, code and grantType and fills
 * wxApiLoginBean. wxLogin sends an openId and type and fills wxLoginBean with an OtherLoginEntity
 * wrapped in BaseBean.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.OtherLoginEntity;
import com.evdaria.app.entity.WxApiLoginEntity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

public class WxLoginViewModel extends ViewModel {
    /**
     * Unlike wxLoginBean, this holder carries WxApiLoginEntity directly, with no BaseBean wrapper
     * around it.
     */
    private DataReduceLiveData<WxApiLoginEntity> wxApiLoginBean = new DataReduceLiveData<>();

    public DataReduceLiveData<WxApiLoginEntity> getWxApiLoginBean() {
        return wxApiLoginBean;
    }

    public void wxApiLogin(String appId, String secret, String code, String grantType) {
        Api.getDataService().wxApiLogin(appId, secret, code, grantType)
                .subscribe(wxApiLoginBean)
        ;
    }

    private DataReduceLiveData<BaseBean<OtherLoginEntity>> wxLoginBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<OtherLoginEntity>> getWxLoginBean() {
        return wxLoginBean;
    }

    public void wxLogin(String openId, String type) {
        Api.getDataService().wxLogin(openId, type)
                .subscribe(wxLoginBean)
        ;
    }
}
