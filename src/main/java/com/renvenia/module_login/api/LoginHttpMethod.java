/*
 * Wraps each login-related Retrofit call in a method that builds the request Flowable from
 * LoginService, hands it with the caller's subscriber to the inherited tocompose, and returns that
 * same subscriber so presenters can register it. One shared instance is reached through
 * getInstance. Registration info is the only call whose arguments are transformed first. A request
 * object is filled with device data, serialised to JSON with Gson, AES-encrypted and sent as a
 * single form field.
 */
package com.renvenia.module_login.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.OSUtils;
import com.renvenia.library.common.security.AesUtils;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_login.model.JPushRegistrationRequest;
import com.renvenia.module_login.model.LoginResult;
import com.google.gson.Gson;

import io.reactivex.Flowable;

public class LoginHttpMethod extends BaseRtHttpMethod {

    /**
     * The JVM initialises this nested class on the first getInstance call, so INSTANCE is created
     * lazily and once per class loader.
     */
    private static class LoginMethodHolder {
        private static final LoginHttpMethod INSTANCE = new LoginHttpMethod();
    }

    public static LoginHttpMethod getInstance() {
        return LoginMethodHolder.INSTANCE;
    }

    /** 实现ApiService */
    LoginService loginService = ApiServiceFactory.createAPIService("https://api.login-service.example:8443", LoginService.class);

    /**
     * 手机号登录
     */
    public SimpleSubscriber loginMobile(SimpleSubscriber<HttpResult<LoginResult>> subscriber, int appid, String captchaCode, String mobile, String mobileBrand, String mobileModel) {
        // Retrofit's Flowable is cold: no request goes out until something subscribes to it, which
        // is left to the inherited tocompose.
        Flowable<HttpResult<LoginResult>> loginFlowable = loginService.doMobileLogin(appid, captchaCode, mobile, mobileBrand, mobileModel);
        tocompose(loginFlowable, subscriber);
        // Returning the subscriber passed in lets presenters wrap the whole call in addSubscribe.
        return subscriber;
    }

    /**
     * 发送验证码
     */
    public SimpleSubscriber sendCaptchaMsg(SimpleSubscriber<HttpResult> subscriber, int appid, String mobile) {
        Flowable<HttpResult> flowable = loginService.doSendCaptchaMsg(appid, mobile);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 修改手机号
     */
    public SimpleSubscriber changePhone(SimpleSubscriber<HttpResult> subscriber, String mobile, String captchaCode) {
        Flowable<HttpResult> flowable = loginService.doChangePhone(mobile, captchaCode);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 通过微信code请求，获取user信息
     */
    public SimpleSubscriber loginWx(SimpleSubscriber<HttpResult<LoginResult>> subscriber, int appid, String code, String mobileBrand, String mobileModel) {
        // The code is forwarded unchanged as the form field "code". The user comes back as
        // LoginResult inside HttpResult, as in loginMobile.
        Flowable<HttpResult<LoginResult>> flowable = loginService.doWxLogin(appid, code, mobileBrand, mobileModel);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 绑定手机号
     */
    public SimpleSubscriber bindMobile(SimpleSubscriber<HttpResult<LoginResult>> subscriber, int appid, String captchaCode, String mobile, String openId) {
        Flowable<HttpResult<LoginResult>> flowable = loginService.doBindMobile(appid, captchaCode, mobile, openId);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 绑定微信
     */
    public SimpleSubscriber bindWx(SimpleSubscriber<HttpResult> subscriber, int appid, String code) {
        Flowable<HttpResult> flowable = loginService.doBindWx(appid, code);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 修改手机号码
     */
    public SimpleSubscriber phoneChange(SimpleSubscriber<HttpResult> subscriber, String mobile, String captchaCode) {
        // Builds the same doChangePhone request as changePhone; PhoneManagerPresenter calls this
        // one.
        Flowable<HttpResult> flowable = loginService.doChangePhone(mobile, captchaCode);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * 验证验证码
     */
    public SimpleSubscriber verifyCode(SimpleSubscriber<HttpResult> subscriber, String mobile, String captchaCode) {
        Flowable<HttpResult> flowable = loginService.doVerifyCode(mobile, captchaCode);
        tocompose(flowable, subscriber);
        return subscriber;
    }


    /**
     * 上传mobile注册信息
     */
    public SimpleSubscriber registrationInfo(SimpleSubscriber<HttpResult> subscriber, int appid, String registrationID) {
        JPushRegistrationRequest registrationRequest = new JPushRegistrationRequest();
        registrationRequest.setRegistrationId(registrationID);
        // Alias and tags are always sent as empty strings. Only the registration id and the device
        // brand and model read from OSUtils carry data.
        registrationRequest.setAlias("");
        registrationRequest.setTags("");
        registrationRequest.setMobileBrand(OSUtils.getDeviceBrand());
        registrationRequest.setMobileModel(OSUtils.getSystemModel());

        try {
            // Order matters: the filled request is serialised with Gson, the JSON string is
            // encrypted, and the result is sent as encryptedData. Only appid travels as a plain
            // field.
            Flowable<HttpResult> flowable = loginService.doRegistrationInfo(appid, AesUtils.encrypt(new Gson().toJson(registrationRequest)));
            tocompose(flowable, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriber;
    }
}
