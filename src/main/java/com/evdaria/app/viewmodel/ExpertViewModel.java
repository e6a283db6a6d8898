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
     * Fetches today's orders for the expert with this token into expertTodayOrderBean.
     */
    public void getExpertTodayOrder(String expertToken) {
        Api.getDataService().getExpertTodayOrder(expertToken)
                .subscribe(expertTodayOrderBean);
    }

    private DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> refuseOrderBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertTodayOrderBean>>> getRefuseOrderBean() {
        return refuseOrderBean;
    }

    /**
     * Sends expertToken and orderId to yanhouOrder. The getter returns the same field, so
     * observers of getRefuseOrderBean receive the result.
     */
    public void refuseOrder(String expertToken, String orderId) {
        Api.getDataService().yanhouOrder(expertToken, orderId)
                .subscribe(getRefuseOrderBean())
        ;
    }
}
