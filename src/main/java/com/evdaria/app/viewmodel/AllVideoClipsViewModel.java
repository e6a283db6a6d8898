/*
 * Fetches the full list of video clips from the data service and exposes it through one holder.
 * getAllVideoClips takes no arguments and subscribes allVideoClipsBean, which observers reach
 * through getAllVideoClipsBean.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.AllVideoClipsEntity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.List;

public class AllVideoClipsViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean<List<AllVideoClipsEntity>>> allVideoClipsBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean<List<AllVideoClipsEntity>>> getAllVideoClipsBean() {
        return allVideoClipsBean;
    }

    public void getAllVideoClips() {
        Api.getDataService().getAllVideoClips()
                .subscribe(allVideoClipsBean)
        ;
    }
}
