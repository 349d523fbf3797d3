/*
 * One entry of the login history, holding the device brand and model, the client type and the
 * login time. All four are kept as received strings with no parsing or checks. Each getter returns
 * null until its setter has run.
 */
package com.renvenia.module_mine.model;

import com.renvenia.library.common.bean.ListEntity;

public class HistoryLoginInfo extends ListEntity {

    private String mobileBrand;
    private String mobileModel;
    private String clientType;
    private String loginTime;

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }
}
