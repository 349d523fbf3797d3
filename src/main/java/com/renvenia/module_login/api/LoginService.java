/*
 * Declares the Retrofit interface for the login endpoints. Each method is a form-encoded POST to a
 * path from LoginContant, its parameters become named form fields, and the response body is parsed
 * into HttpResult. It is typed with LoginResult where a user is returned. LoginHttpMethod creates
 * the implementation against its base URL.
 */
package com.renvenia.module_login.api;

import com.renvenia.library.base.net.HttpResult;
import com.renvenia.module_login.model.LoginResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST(LoginContant.LOGIN_MOBILE)
    Flowable<HttpResult<LoginResult>> doMobileLogin(@Field("appid") int appid, @Field("captchaCode") String captchaCode,
                                                    @Field("mobile") String mobile, @Field("mobileBrand") String mobileBrand,
                                                    @Field("mobileModel") String mobileModel);

    @FormUrlEncoded
    @POST(LoginContant.SEND_CAPTCHA_MSG)
    Flowable<HttpResult> doSendCaptchaMsg(@Field("appid") int appid, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(LoginContant.CHANGE_PHONE)
    Flowable<HttpResult> doChangePhone(@Field("mobile") String mobile, @Field("captchaCode") String captchaCode);

    @FormUrlEncoded
    @POST(LoginContant.LOGIN_WX)
    Flowable<HttpResult<LoginResult>> doWxLogin(@Field("appid") int appid, @Field("code") String code, @Field("mobileBrand") String mobileBrand,
                                                @Field("mobileModel") String mobileModel);

    @FormUrlEncoded
    @POST(LoginContant.BIND_MOBILE)
    Flowable<HttpResult<LoginResult>> doBindMobile(@Field("appid") int appid, @Field("captchaCode") String captchaCode,
                                                   @Field("mobile") String mobile, @Field("openId") String openId);

    @FormUrlEncoded
    @POST(LoginContant.BIND_WX)
    Flowable<HttpResult> doBindWx(@Field("appid") int appid, @Field("code") String code);

    @FormUrlEncoded
    @POST(LoginContant.VERIFY_CODE)
    Flowable<HttpResult> doVerifyCode(@Field("mobile") String mobile, @Field("captchaCode") String captchaCode);

    /**
     * encryptedData carries the AES-encrypted JSON built in LoginHttpMethod.registrationInfo.
     * Device brand and model are inside it, not separate fields.
     */
    @FormUrlEncoded
    @POST(LoginContant.REGISTRATION_INFO)
    Flowable<HttpResult> doRegistrationInfo(@Field("appid") int appid, @Field("encryptedData") String encryptedData);



}
