package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

public class BabyCePingViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<String>> babyCePingBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<String>> getBabyCePingBean() {
        return babyCePingBean;
    }

    /**
     * token is forwarded without validation. The reply is a string wrapped in BaseBean.
     */
    public void getBabyCePingUrl(String token) {
        Api.getDataService().getBabyCePingUrl(token)
                .subscribe(babyCePingBean)
        ;
    }
}
