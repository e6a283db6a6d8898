package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.ExpertTodayOrderBean;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.List;

/**
 * Expert order requests. Both holders carry the same list type.
 */
public class ExpertViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> expertTodayOrderBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> getExpertTodayOrderBean() {
        return expertTodayOrderBean;
    }

    /**
     * Fetches today's orders for the given expert into expertTodayOrderBean.
     */
    public void getExpertTodayOrder(String expertId) {
        Api.getDataService().getExpertTodayOrder(expertId)
                .subscribe(expertTodayOrderBean);
    }

    private DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> refuseOrderBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> getRefuseOrderBean() {
        return refuseOrderBean;
    }

    /**
     * Sends orderId and type to yanhouOrder. The getter returns the same field, so observers of
     * getRefuseOrderBean receive the result.
     */
    public void refuseOrder(String orderId, String type) {
        Api.getDataService().yanhouOrder(orderId, type)
                .subscribe(getRefuseOrderBean())
        ;
    }
}
