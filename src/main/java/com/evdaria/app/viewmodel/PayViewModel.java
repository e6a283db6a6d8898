package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.WxPayBean;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

public class PayViewModel extends ViewModel {

    private DataReduceLiveData<BaseBean<WxPayBean>> weChatPayBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<WxPayBean>> getWeChatPayBean() {
        return weChatPayBean;
    }

    /**
     * token and phoneNumber go out as given; totalFee is an int. The WxPayBean result arrives in
     * weChatPayBean.
     */
    public void weChatPay(String token, int totalFee, String phoneNumber) {
        Api.getDataService().weChatPay(token, totalFee, phoneNumber)
                .subscribe(weChatPayBean)
        ;
    }
}
