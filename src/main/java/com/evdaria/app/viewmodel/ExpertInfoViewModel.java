/*
 * Loads three kinds of data about one expert: profile, online time slots and video clips, each by
 * its own request keyed on token and expertId. Each method calls the data service and subscribes
 * its own DataReduceLiveData field, so the three results arrive in separate holders. A screen that
 * needs all three must observe all three getters.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.ExpertInfoEntity;
import com.evdaria.app.entity.ExpertOnLineTimeListEntity;
import com.evdaria.app.entity.ExpertVideoClipsEntity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.List;

public class ExpertInfoViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<ExpertInfoEntity>> expertInfoBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<ExpertInfoEntity>> getExpertInfoBean() {
        return expertInfoBean;
    }

    /**
     * Calls for different experts share expertInfoBean, so an observer cannot tell from the holder
     * alone which expertId a reply answers.
     */
    public void getExpertInfo(String token, String expertId) {
        Api.getDataService().getExpertInfo(token, expertId)
                .subscribe(expertInfoBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<ExpertOnLineTimeListEntity>>> expertOnLineTimeListBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertOnLineTimeListEntity>>> getExpertOnLineTimeListBean() {
        return expertOnLineTimeListBean;
    }

    /**
     * token and expertId are passed as strings and are not checked here.
     */
    public void getExpertOnLineTimeList(String token, String expertId) {
        // The service method is named getExpertOnLineTime, while this method and its holder carry
        // the List suffix.
        Api.getDataService().getExpertOnLineTime(token, expertId)
                .subscribe(expertOnLineTimeListBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<ExpertVideoClipsEntity>>> expertVideoClipsBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertVideoClipsEntity>>> getExpertVideoClipsBean() {
        return expertVideoClipsBean;
    }

    /**
     * Every reply is delivered to the same holder.
     */
    public void getExpertVideoClips(String token, String expertId) {
        Api.getDataService().getExpertVideoClips(token, expertId)
                .subscribe(expertVideoClipsBean)
        ;
    }
}
