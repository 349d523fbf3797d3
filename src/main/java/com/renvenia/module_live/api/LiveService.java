/*
 * Retrofit interface for the live module. Each method maps to a path in LiveContant and returns an
 * RxJava Flowable of HttpResult; int arguments are sent as query parameters for GET and as form
 * fields for POST.
 */
package com.renvenia.module_live.api;

import com.renvenia.library.base.net.HttpResult;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.SubjectResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * doGetLivesList is overloaded on the same path. The three-argument form expects a list of
 * LivesResult, while the four-argument form, used by LiveHttpMethod, adds examSubjectId and
 * expects a single LivesResult.
 */
public interface LiveService {

    //获取行业分类列表
    @GET(LiveContant.SUBJECT_LIST)
    Flowable<HttpResult<SubjectResult>> doGetSubjectList(@Query("examTypeId") int examType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //获取我的学习列表
    @GET(LiveContant.MY_SUBJECT_LIST)
    Flowable<HttpResult<SubjectResult>> doGetMySubjectList(@Query("examTypeId") int examTypeId);
    //获取直播列表
    @GET(LiveContant.LIVE_LIST_URL)
    Flowable<HttpResult<List<LivesResult>>> doGetLivesList(@Query("examTypeId") int examType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //获取直播列表
    @GET(LiveContant.LIVE_LIST_URL)
    Flowable<HttpResult<LivesResult>> doGetLivesList(@Query("examTypeId") int examType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("examSubjectId") int examSubjectId);
    //收藏直播
    @FormUrlEncoded
    @POST(LiveContant.COLLETED_LIVE_URL)
    Flowable<HttpResult> doCollectedLive(@Field("liveCourseId") int liveId);
    //取消收藏
    @FormUrlEncoded
    @POST(LiveContant.CANCEL_COLLETED_LIVE_URL)
    Flowable<HttpResult> doCancelCollectedLive(@Field("liveCourseId") int liveId);
}
