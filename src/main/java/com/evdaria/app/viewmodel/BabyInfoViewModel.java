package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

public class BabyInfoViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<String>> babyInfoBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<String>> getBabyInfoBean() {
        return babyInfoBean;
    }

    /**
     * token goes out unchanged. The reply lands in babyInfoBean as a BaseBean wrapping a string.
     */
    public void getBabyInfo(String token) {
        Api.getDataService().getBabyInfo(token)
                .subscribe(babyInfoBean);
    }
}
