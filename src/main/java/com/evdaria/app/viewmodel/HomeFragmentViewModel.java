/*
 * Drives the home screen's server requests: online experts, the user's orders for today, answer
 * search, queue counts per expert and a call-success report. Each public method forwards its
 * arguments to one data-service request and subscribes the DataReduceLiveData field paired with
 * it, and each getter returns that same field for observers. The five requests share no state in
 * this class, so they can be issued in any order, and their results arrive in separate holders.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.ExpertOnLineListBean;
import com.evdaria.app.entity.SearchAnwserListBean;
import com.evdaria.app.entity.TodayOrderEntity;
import com.evdaria.app.entity.UpCountListBean;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.List;

public class HomeFragmentViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<ExpertOnLineListBean>> expertOnLineListBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<ExpertOnLineListBean>> getExpertOnLineListBean() {
        return expertOnLineListBean;
    }

    public void getExpertOnLineList(String token) {
        Api.getDataService().getExpertOnLineList(token)
                .subscribe(expertOnLineListBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<TodayOrderEntity>>> getUserTodayOrderBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<TodayOrderEntity>>> getGetUserTodayOrder() {
        return getUserTodayOrderBean;
    }

    /**
     * Calls queryUserTodayOrder on the service. The result is read through getGetUserTodayOrder,
     * whose name lacks the Bean suffix that the field has.
     */
    public void getUserTodayOrder(String token) {
        Api.getDataService().queryUserTodayOrder(token)
                .subscribe(getUserTodayOrderBean)
        ;
    }

    private DataReduceLiveData<BaseBean<SearchAnwserListBean>> getAnserListBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<SearchAnwserListBean>> getGetAnserListBean() {
        return getAnserListBean;
    }

    /**
     * keyword and token go out unchanged. Every reply lands in getAnserListBean.
     */
    public void getAnwserList(String keyword, String token) {
        Api.getDataService().getAnwserList(keyword, token)
                .subscribe(getAnserListBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<UpCountListBean>>> lineUpNumBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<UpCountListBean>>> getLineUpNumBean() {
        return lineUpNumBean;
    }

    /**
     * Queue counts for the given expert, delivered as a list.
     */
    public void getLineUpNum(String expertId) {
        // Takes only expertId and no token, unlike the other requests in this class.
        Api.getDataService().lineUpPeopleNum(expertId)
                .subscribe(lineUpNumBean)
        ;
    }

    /**
     * Raw BaseBean type: observers get no compile-time type for its payload, unlike the other
     * holders in this class.
     */
    private DataReduceLiveData<BaseBean> callSuccessBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getCallSuccessBean() {
        return callSuccessBean;
    }

    /**
     * Sends orderId and expertId. Only a bare BaseBean comes back, with no typed body.
     */
    public void callSuccess(String orderId, String expertId) {
        Api.getDataService().callSuccess(orderId, expertId)
                .subscribe(callSuccessBean)
        ;
    }
}
