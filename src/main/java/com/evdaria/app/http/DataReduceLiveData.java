/*
 * Bridges an RxJava Observable into LiveData: it subscribes as the Observer, turns each response
 * into a posted value, and keeps the Disposable so the request can be cut off. Observers
 * registered through observe also tie the subscription to the owner's lifecycle, which disposes it
 * on destroy. Every failure path in this class posts null, so observers see either data or null.
 */
package com.evdaria.app.http;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.stream.MalformedJsonException;
import com.evdaria.app.account.AccountHepler;
import com.evdaria.app.MyApp;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 数据流转
 */
public class DataReduceLiveData<T> extends MutableLiveData<T> implements Observer<T> {

    /**
     * Set in onSubscribe and null until then, which dispose allows for.
     */
    private Disposable disposable;

    private final static int SUCCESS_CODE =1;
    private final static int ACCOUNT_FROZEN_CODE =609;
    private final static int MULTIDEVICE_CODE =602;


    private GenericLifecycleObserver lifecycleObserver=new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            switch (event){
                case ON_DESTROY:
                    source.getLifecycle().removeObserver(this);
                    dispose();
                    break;
            }
        }
    };

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull android.arch.lifecycle.Observer<T> observer) {
        super.observe(owner, observer);
        // Adds the shared lifecycleObserver so the Rx subscription ends when the owner is
        // destroyed.
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable=d;
    }

    @Override
    public void onNext(T t) {

        // Only BaseBean responses have their status checked. For example, status 1 posts the bean,
        // 609 posts null through onError, and 602 logs out and disposes without posting anything.
        if(t instanceof BaseBean){
            BaseBean baseBean= (BaseBean) t;
            String message=baseBean.getMessage();

            int code=baseBean.getStatus();

            if(SUCCESS_CODE==code)onSuccess(t);
            else{
                if (MULTIDEVICE_CODE==code){
                    AccountHepler.getInstance().logout(MyApp.getInstance());
                    dispose();
                    return;
                }
                if(ACCOUNT_FROZEN_CODE==code){
                    onError(code,"账号被冻结");
                    return;
                }
                onError(code,message);
            }
        }else {
            onSuccess(t);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Maps transport and parse exceptions to codes, then hands off to onError(int, String).
        // The codes only matter to subclasses that override that method.
        if(e instanceof SocketTimeoutException)
            onError(1000,"网络连接超时，请检查您的网络状态，稍后重试");
        else if(e instanceof ConnectException)
            onError(1001,"网络连接异常，请检查您的网络状态");
        else if(e instanceof UnknownHostException)
            onError(1001,"网络连接异常，请检查您的网络状态");
        else if(e instanceof MalformedJsonException )
            onError(1020,"数据解析错误");
        else
            onError(1003,e.getMessage());

    }

    @Override
    public void onComplete() {

    }

    public void onSuccess(@NonNull T t){
        postValue(t);

    }

    private void dispose(){
        if(disposable==null) return;
        if(!disposable.isDisposed())
            disposable.dispose();
    }
    /**
     * Posting null is the failure signal. It uses postValue so it can run on the Rx callback
     * thread.
     */
    public void onError(int code,String errorMsg){
        postValue(null);
        dispose();
    }


}
