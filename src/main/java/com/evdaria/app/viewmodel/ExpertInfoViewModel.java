package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.ExpertInfoEntity;
import com.evdaria.app.entity.ExpertOnLineTimeListEntity;
import com.evdaria.app.entity.ExpertVideoClipsEntity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.List;

/**
 * Three independent requests, each with its own holder. A screen can load profile, online times
 * and clips in any order without their results mixing.
 */
public class ExpertInfoViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<ExpertInfoEntity>> expertInfoBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<ExpertInfoEntity>> getExpertInfoBean() {
        return expertInfoBean;
    }

    public void getExpertInfo(String expertId, String userId) {
        Api.getDataService().getExpertInfo(expertId, userId)
                .subscribe(expertInfoBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<ExpertOnLineTimeListEntity>>> expertOnLineTimeListBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertOnLineTimeListEntity>>> getExpertOnLineTimeListBean() {
        return expertOnLineTimeListBean;
    }

    /**
     * day is passed as a string. Its format is set by the service and is not checked here.
     */
    public void getExpertOnLineTimeList(String expertId, String day) {
        Api.getDataService().getExpertOnLineTime(expertId, day)
                .subscribe(expertOnLineTimeListBean)
        ;
    }

    private DataReduceLiveData<BaseBean<List<ExpertVideoClipsEntity>>> expertVideoClipsBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<ExpertVideoClipsEntity>>> getExpertVideoClipsBean() {
        return expertVideoClipsBean;
    }

    /**
     * page is a string, not a number. Every page is delivered to the same holder.
     */
    public void getExpertVideoClips(String expertId, String page) {
        Api.getDataService().getExpertVideoClips(expertId, page)
                .subscribe(expertVideoClipsBean)
        ;
    }
}
