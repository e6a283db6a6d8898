/*
 * Starts account requests for a verification code, registration, a phone check, phone and expert
 * login, a password change and an expert password reset, and exposes one result holder per
 * request. Each method takes the shared data service from Api, calls the matching request with its
 * arguments unchanged, and subscribes that request's DataReduceLiveData field to the call. The UI
 * reads results by observing the holder that the paired getter returns. The holders are created
 * once with the ViewModel and never reassigned, so an observer attached once receives every later
 * reply of that kind.
 */
package com.evdaria.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.evdaria.app.entity.ExpertLoginEntity;
import com.evdaria.app.entity.ExpertLoginInfoEntity;
import com.evdaria.app.entity.LoginEntity;
import com.evdaria.app.http.Api;
import com.evdaria.app.http.BaseBean;
import com.evdaria.app.http.DataReduceLiveData;

import java.util.Map;

public class AccountViewModel extends ViewModel {
    private DataReduceLiveData<BaseBean> getCodeData = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getGetCodeData() {
        return getCodeData;
    }

    /**
     * The phone number and forWhat are sent as given, with no checks here. The reply arrives in
     * getCodeData.
     */
    public void getCode(String phoneNum, int forWhat) {
        Api.getDataService().getCode(phoneNum, forWhat)
                .subscribe(getCodeData)
        ;
    }

    private DataReduceLiveData<BaseBean> registerBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getRegisterBean() {
        return registerBean;
    }

    /**
     * The map is handed over as it is; this class neither checks nor fixes its keys, so the data
     * service's request decides which keys are needed.
     */
    public void userRegister(Map<String, String> map) {
        Api.getDataService().userRegister(map)
                .subscribe(registerBean)
        ;
    }

    private DataReduceLiveData<BaseBean> checkTelBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getCheckTelBean() {
        return checkTelBean;
    }

    public void checkTel(String tel) {
        Api.getDataService().checkTel(tel)
                .subscribe(checkTelBean)
        ;
    }

    /**
     * telLogin and expertLogin fill separate holders, so a screen observing one never receives the
     * replies of the other.
     */
    private DataReduceLiveData<LoginEntity> telLoginBean = new DataReduceLiveData<>();

    public DataReduceLiveData<LoginEntity> getTelLoginBean() {
        return telLoginBean;
    }

    public void telLogin(Map<String, String> map) {
        Api.getDataService().telLogin(map)
                .subscribe(telLoginBean)
        ;
    }

    /**
     * Unlike the phone login holder, this one carries a nested generic type, so observers receive
     * an ExpertLoginEntity parameterised with ExpertLoginInfoEntity.
     */
    private DataReduceLiveData<ExpertLoginEntity<ExpertLoginInfoEntity>> expertLoginBean = new DataReduceLiveData<>();

    public DataReduceLiveData<ExpertLoginEntity<ExpertLoginInfoEntity>> getExpertLoginBean() {
        return expertLoginBean;
    }

    public void expertLogin(Map<String, String> map) {
        Api.getDataService().expertLogin(map)
                .subscribe(expertLoginBean)
        ;
    }

    private DataReduceLiveData<BaseBean> changePasswordBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getChangePasswordBean() {
        return changePasswordBean;
    }

    public void changePassword(Map<String, String> map) {
        Api.getDataService().changePassword(map)
                .subscribe(changePasswordBean)
        ;
    }

    private DataReduceLiveData<BaseBean> expertForgotPwdBean = new DataReduceLiveData<>();

    public DataReduceLiveData<BaseBean> getExpertForgotPwdBean() {
        return expertForgotPwdBean;
    }

    /**
     * Arguments are passed in the order tel, then password, to the service method expertForgotPwd.
     */
    public void forgotExpertPwd(String tel, String password) {
        Api.getDataService().expertForgotPwd(tel, password)
                .subscribe(expertForgotPwdBean)
        ;
    }
}
