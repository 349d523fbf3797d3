/*
 * Wraps the Retrofit calls of MainService for the home page, encyclopedia search and collected
 * live courses behind one lazily built shared object. Each public method asks mainService for a
 * Flowable, hands it with the caller's subscriber to the inherited tocompose, and returns that
 * same subscriber to the caller. The methods keep no results or state of their own beyond
 * mainService.
 */
package com.renvenia.module_main.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_main.BuildConfig;
import com.renvenia.module_main.model.EncyclopediaResult;
import com.renvenia.module_main.model.HotSearchResult;
import com.renvenia.module_main.model.MainResult;
import com.renvenia.module_main.model.SearchResult;

import java.util.List;

/**
 * Single shared instance. Every call below goes through the one mainService, whose root address
 * is BuildConfig.BASE_URL.
 */
public class MainHttpMethod extends BaseRtHttpMethod {
    /**
     * Built when the MainHttpMethod is constructed; ApiServiceFactory binds the MainService
     * interface to BuildConfig.BASE_URL.
     */
    MainService mainService = ApiServiceFactory.createAPIService(BuildConfig.BASE_URL, MainService.class);

    /**
     * Holder idiom: the JVM initializes this nested class, and so INSTANCE, only on the first
     * getInstance call, and class initialization runs once even when several threads call at the
     * same time.
     */
    private static class MainMethodHolder {
        private static final MainHttpMethod INSTANCE = new MainHttpMethod();
    }

    public static MainHttpMethod getInstance() {
        return MainMethodHolder.INSTANCE;
    }

    /**
     * examTypeId is sent as a query parameter alongside the examSubjectName=1 already written into
     * MAIN_URL.
     */
    public SimpleSubscriber loadMain(SimpleSubscriber<HttpResult<MainResult>> subscriber,int examTypeId) {
        tocompose(mainService.doLoadMain(examTypeId), subscriber);
        return subscriber;
    }

    public SimpleSubscriber getHotSearch(SimpleSubscriber<HttpResult<HotSearchResult>> subscriber, int examTypeId) {
        tocompose(mainService.doGetHotSearch(examTypeId), subscriber);
        return subscriber;
    }

    public SimpleSubscriber getSearchData(SimpleSubscriber<HttpResult<List<SearchResult>>> subscriber, int examTypeId, String keyword) {
        tocompose(mainService.doGetSearchEncyclopedi(examTypeId,keyword), subscriber);
        return subscriber;
    }

    public SimpleSubscriber loadEncyclopedia(SimpleSubscriber<HttpResult<EncyclopediaResult>> subscriber,int id) {
        tocompose(mainService.doLoadEncy(id), subscriber);
        return subscriber;
    }

    /**
     * pageNum and pageSize are passed on unchanged; nothing here checks their range, so paging
     * limits rest with the server.
     */
    public SimpleSubscriber loadCollected(SimpleSubscriber<HttpResult<LivesResult>> subscriber, int examTypeId, int pageNum, int pageSize) {
        tocompose(mainService.doLoadCollected(examTypeId,pageNum,pageSize), subscriber);
        return subscriber;
    }

    public SimpleSubscriber loadCourseDetaile(SimpleSubscriber<HttpResult<RecordResult>> subscriber, String liveCourseId) {
        tocompose(mainService.doLoadCourseDetaile(liveCourseId), subscriber);
        return subscriber;
    }

    /**
     * The course id is an int here but a String in loadCourseDetaile, following the parameter
     * types declared in MainService.
     */
    public SimpleSubscriber cancelColletLive(SimpleSubscriber<HttpResult> subscriber, int liveCourseId) {
        tocompose(mainService.doCancelCollectedLive(liveCourseId), subscriber);
        return subscriber;
    }
}
