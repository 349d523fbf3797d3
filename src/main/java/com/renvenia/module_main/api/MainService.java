/*
 * Declares the Retrofit endpoints that MainHttpMethod calls. Each relative path from MainContant
 * is resolved against the base URL the service was created with. Every call returns a Flowable of
 * HttpResult.
 */
package com.renvenia.module_main.api;

import com.renvenia.library.base.net.HttpResult;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_main.model.EncyclopediaResult;
import com.renvenia.module_main.model.HotSearchResult;
import com.renvenia.module_main.model.MainResult;
import com.renvenia.module_main.model.SearchResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {

    /**
     * MAIN_URL already carries a query string, so Retrofit appends examTypeId after it with an
     * ampersand.
     */
    @GET(MainContant.MAIN_URL)
    Flowable<HttpResult<MainResult>> doLoadMain(@Query("examTypeId") int examTypeId);


    @GET(MainContant.MY_COLLECTED_LIST)
    Flowable<HttpResult<LivesResult>> doLoadCollected(@Query("examTypeId") int examTypeId,
                                                      @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(MainContant.MY_LIVE_DETAILE)
    Flowable<HttpResult<RecordResult>> doLoadCourseDetaile(@Query("liveCourseId") String liveCourseId);


    @GET(MainContant.HOT_SEARCH_URL)
    Flowable<HttpResult<HotSearchResult>> doGetHotSearch(
            @Query("examTypeId") int examTypeId);

    /**
     * Retrofit URL-encodes keyword, and a null keyword drops that parameter from the request.
     */
    @GET(MainContant.SEARCH_ENCYCLOPEDI_URL)
    Flowable<HttpResult<List<SearchResult>>> doGetSearchEncyclopedi(
            @Query("examTypeId") int examTypeId,
            @Query("keyword") String keyword);

    @GET(MainContant.SEARCH_ENCYCLOPEDI_DETAILE_URL)
    Flowable<HttpResult<EncyclopediaResult>> doLoadEncy(
            @Query("id") int id);

    @FormUrlEncoded
    @POST(MainContant.CANCEL_COLLETED_LIVE_URL)
    Flowable<HttpResult> doCancelCollectedLive(
            @Field("liveCourseId") int liveCourseId);

}
