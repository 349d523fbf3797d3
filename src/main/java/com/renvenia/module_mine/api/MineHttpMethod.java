/*
 * Wraps the mine module's Retrofit calls behind one shared instance. Each method builds a Flowable
 * from MineService and hands it, with the caller's subscriber, to the inherited tocompose. It then
 * returns that same subscriber. Profile edits are sent as AES-encrypted JSON, and the avatar goes
 * up as one multipart part.
 */
package com.renvenia.module_mine.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.security.AesUtils;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_mine.BuildConfig;
import com.renvenia.module_mine.model.HistoryLoginResult;
import com.renvenia.module_mine.model.MineInfo;
import com.renvenia.module_mine.model.PostProfileInfo;
import com.renvenia.module_mine.model.ProfileDicResult;
import com.renvenia.module_mine.model.ProfileResult;
import com.renvenia.module_mine.model.WxBindResult;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineHttpMethod extends BaseRtHttpMethod {
    /**
     * Retrofit proxy built with the module's BuildConfig base address when the instance is
     * created.
     */
    MineService mineService = ApiServiceFactory.createAPIService(BuildConfig.BASE_URL, MineService.class);

    /**
     * The holder class is initialized on the first call, and JVM class initialization builds
     * INSTANCE exactly once.
     */
    public static MineHttpMethod getInstance() {
        return MineMethodHolder.INSTANCE;
    }

    private static class MineMethodHolder {
        private static final MineHttpMethod INSTANCE = new MineHttpMethod();
    }

    public SimpleSubscriber getProfile(SimpleSubscriber<HttpResult<ProfileResult>> subscriber) {
        tocompose(mineService.doGetProfile(), subscriber);
        return subscriber;
    }

    public SimpleSubscriber getProfileDic(SimpleSubscriber<HttpResult<ProfileDicResult>> subscriber) {
        tocompose(mineService.doGetProfileDic(), subscriber);
        return subscriber;
    }

    /**
     * Serializes the form with Gson, AES-encrypts the JSON and sends it as the encryptedData
     * field. If serialization or encryption throws, the trace is printed and the subscriber is
     * returned without any Flowable being passed to tocompose.
     */
    public SimpleSubscriber editProfile(SimpleSubscriber<HttpResult> subscriber, PostProfileInfo postProfileInfo) {
        try {
            LogUtils.E("AesUtils.encrypt(new Gson().toJson(postProfileInfo)="+AesUtils.encrypt(new Gson().toJson(postProfileInfo)));
            tocompose(mineService.doEditProfile(AesUtils.encrypt(new Gson().toJson(postProfileInfo))), subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriber;
    }

    public SimpleSubscriber getMineInfo(SimpleSubscriber<HttpResult<MineInfo>> subscriber) {
        tocompose(mineService.doGetMineInfo(), subscriber);
        return subscriber;
    }

//    获取微信绑定状态
    public SimpleSubscriber getWXBindStatus(SimpleSubscriber<HttpResult<WxBindResult>> subscriber, int appId) {
        tocompose(mineService.doGetWXBindStatus(appId), subscriber);
        return subscriber;
    }

    //    微信解绑
    public SimpleSubscriber unBindWx(SimpleSubscriber<HttpResult> subscriber, int appId, String openId) {
        tocompose(mineService.doUnBindWx(appId, openId), subscriber);
        return subscriber;
    }

    /**
     * 获取登录历史
     * @param subscriber
     * @param pageSize
     * @param pageNum
     * @return
     */
    public SimpleSubscriber getLoginHistory(SimpleSubscriber<HttpResult<HistoryLoginResult>> subscriber, int pageSize, int pageNum) {
        // The service declares pageNum first, so the argument order flips here while each value
        // still reaches its own query parameter.
        tocompose(mineService.doGetLoginHistory(pageNum, pageSize), subscriber);
        return subscriber;
    }

    public SimpleSubscriber uploadFile(SimpleSubscriber<HttpResult> subscriber, File file) {
        // The whole file becomes the body. The server receives multipartFile as the form field
        // name and the file's own name as the file name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
        tocompose(mineService.uploadOneFile(filePart), subscriber);
        return subscriber;
    }
}
