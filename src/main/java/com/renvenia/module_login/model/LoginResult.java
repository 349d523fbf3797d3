package com.renvenia.module_login.model;

/**
 * What loginMobile, loginWx and bindMobile return: the session token, the bound phone, the WeChat
 * openId and userStatus (0 while a WeChat account has no phone bound yet).
 */
public class LoginResult {

    private String userToken;
    private String mobilePhone;
    private String openId;
    private int userStatus;

    public String getUserToken() {
        return userToken;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOpenId() {
        return openId;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
