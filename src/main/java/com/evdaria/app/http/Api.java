/*
 * Creates the one shared DataService that all requests go through. It is built lazily on first use
 * from an OkHttp client with 15-second connect and read timeouts, then handed to Retrofit with the
 * H5Url base address, an RxJava2 call adapter and a Gson converter. Later calls return the same
 * instance.
 */
package com.evdaria.app.http;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * 网络请求入口：请求在 io 线程执行，结果由 DataReduceLiveData 投递
 */
public class Api {

    private static DataService dataService;

    /**
     * synchronized makes concurrent first calls build the service only once; each later call just
     * returns the cached instance.
     */
    public static synchronized DataService getDataService() {
        if (dataService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(H5Url.Base_Url)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            dataService = retrofit.create(DataService.class);
        }
        return dataService;
    }
}
