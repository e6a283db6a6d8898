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
     * oderNo and userId go out as given; orderType is an int. The WxPayBean result arrives in
     * weChatPayBean.
     */
    public void weChatPay(String oderNo, int orderType, String userId) {
        Api.getDataService().weChatPay(oderNo, orderType, userId)
                .subscribe(weChatPayBean)
        ;
    }
}
