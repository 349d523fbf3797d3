/*
 * Retrofit declaration of the mine module's endpoints, each returning a Flowable of the shared
 * HttpResult wrapper. GET calls send values as query parameters, and form posts send them as
 * url-encoded fields. The avatar upload is sent as a single multipart part, and all paths come
 * from MineContant.
 */
package com.renvenia.module_mine.api;

import com.renvenia.library.base.net.HttpResult;
import com.renvenia.module_mine.model.HistoryLoginResult;
import com.renvenia.module_mine.model.MineInfo;
import com.renvenia.module_mine.model.ProfileDicResult;
import com.renvenia.module_mine.model.ProfileResult;
import com.renvenia.module_mine.model.WxBindResult;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MineService {
    @GET(MineContant.USERINFO_URL)
    Flowable<HttpResult<ProfileResult>> doGetProfile();

    @GET(MineContant.PROFILE_REDICT_URL)
    Flowable<HttpResult<ProfileDicResult>> doGetProfileDic();

    /**
     * The body carries one encryptedData field holding the string MineHttpMethod encrypts, so no
     * plain profile fields are sent.
     */
    @FormUrlEncoded
    @POST(MineContant.EDIT_PROFILE_URL)
    Flowable<HttpResult> doEditProfile(@Field("encryptedData") String jsonStr);

    @GET(MineContant.USERINFO_PROGRESS)
    Flowable<HttpResult<MineInfo>> doGetMineInfo();
//    获取微信绑定状态
    @GET(MineContant.WX_BIND_STATUS)
    Flowable<HttpResult<WxBindResult>> doGetWXBindStatus(@Query("appid") int appId);

//    微信解绑
    @FormUrlEncoded
    @POST(MineContant.UN_BIND_WX)
    Flowable<HttpResult> doUnBindWx(@Field("appid") int appId,@Field("openId") String openId);

    /**
     * Takes a part already named by its caller, and MineHttpMethod builds it with the name
     * multipartFile.
     */
    @Multipart
    @POST(MineContant.EDIT_PROFILE_HEADER)
    Flowable<HttpResult> uploadOneFile(@Part MultipartBody.Part multipartFile);

    /**
     *获取登录历史*
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET(MineContant.HISTORY_LOGIN)
        Flowable<HttpResult<HistoryLoginResult>> doGetLoginHistory(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

}
