/*
 * Singleton entry point for live-course requests. Each method takes the caller's subscriber,
 * builds the matching LiveService Flowable, passes both to tocompose from BaseRtHttpMethod, and
 * returns that same subscriber. The Retrofit service is created per instance from
 * BuildConfig.BASE_URL.
 */
package com.renvenia.module_live.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_live.BuildConfig;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.SubjectResult;

public class LiveHttpMethod extends BaseRtHttpMethod {
    LiveService liveService = ApiServiceFactory.createAPIService(BuildConfig.BASE_URL, LiveService.class);
    public static LiveHttpMethod getInstance(){
        return LiveMethodHolder.INSTANCE;
    }

    //获取行业分类
    public SimpleSubscriber getSubject(SimpleSubscriber<HttpResult<SubjectResult>> subscriber, int examType, int pageNum, int pageSize){
        tocompose(liveService.doGetSubjectList(examType, pageNum, pageSize), subscriber);
        return subscriber;
    }
    //获取我的学习列表
    public SimpleSubscriber getMySubject(SimpleSubscriber<HttpResult<SubjectResult>> subscriber, int examTypeId){
        tocompose(liveService.doGetMySubjectList( examTypeId), subscriber);
        return subscriber;
    }
    //获取直播列表
    public SimpleSubscriber getLiveList(SimpleSubscriber<HttpResult<LivesResult>> subscriber, int examType, int pageNum, int pageSize, int subject){
        // Uses the four-argument overload, so subject is sent as the examSubjectId query
        // parameter.
        tocompose(liveService.doGetLivesList(examType, pageNum, pageSize, subject), subscriber);
        return subscriber;
    }
    //收藏直播
    public SimpleSubscriber colletLive(SimpleSubscriber<HttpResult> subscriber, int liveCourseId){
        // Posts liveCourseId as a form field; the response is typed as a raw HttpResult.
        tocompose(liveService.doCollectedLive( liveCourseId), subscriber);
        return subscriber;
    }
    //取消收藏
    public SimpleSubscriber cancelColletLive(SimpleSubscriber<HttpResult> subscriber, int liveCourseId){
        tocompose(liveService.doCancelCollectedLive(liveCourseId), subscriber);
        return subscriber;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, because JVM class
     * initialization is lazy and thread-safe.
     */
    private static class LiveMethodHolder {
        private static final LiveHttpMethod INSTANCE = new LiveHttpMethod();
    }

}
