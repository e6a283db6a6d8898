/*
 * Requests a string from the data service for the given token and exposes it through one holder.
 * getRecordBabyDataUrl subscribes getRecordBabyDataUrlBean, which observers reach through
 * getGetRecordBabyDataUrlBean.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

public class RecordBabyDataViewModel extends ViewModel {
    /**
     * Created once with the ViewModel, so repeated requests all feed this same holder.
     */
    private DataReduceLiveData<BaseBean<String>> getRecordBabyDataUrlBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<String>> getGetRecordBabyDataUrlBean() {
        return getRecordBabyDataUrlBean;
    }

    /**
     * token is forwarded unchanged. The string reply, wrapped in BaseBean, is delivered to
     * getRecordBabyDataUrlBean.
     */
    public void getRecordBabyDataUrl(String token) {
        Api.getDataService().getRecordBabyDataUrl(token)
                .subscribe(getRecordBabyDataUrlBean)
        ;
    }
}
