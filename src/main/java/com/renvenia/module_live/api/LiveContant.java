/*
 * Request paths for the live-course endpoints, used as compile-time constants in LiveService's
 * Retrofit annotations and resolved against the base URL the service is built with.
 */
package com.renvenia.module_live.api;

public class LiveContant {

    //行业分类列表
    public static final String SUBJECT_LIST  = "/app/api/liveCourse/getSubjectPage";
    //	我的学习列表
    public static final String MY_SUBJECT_LIST  = "/app/api/study/myCourse";
    //直播列表
    public static final String LIVE_LIST_URL  = "/app/api/liveCourse/liveList";
    //收藏直播课程
    public static final String COLLETED_LIVE_URL  = "/app/api/liveCourse/addFavorite";
    //取消收藏直播课程
    public static final String CANCEL_COLLETED_LIVE_URL  = "/app/api/liveCourse/cancelFavorite";
    //已收藏直播列表
    public static final String MY_COLLECT_URL  = "/app/api/liveCourse/myFavorite";
}
