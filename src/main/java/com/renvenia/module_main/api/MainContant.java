package com.renvenia.module_main.api;

/**
 * Values must stay compile-time constants because MainService uses them inside annotations.
 */
public class MainContant {
    /**
     * This path already holds a query string, so Retrofit adds examTypeId after it with an
     * ampersand.
     */
    final public static String MAIN_URL = "/app/api/home/index?examSubjectName=1";//考试类型（单选）
    final public static String SUBJECT_URL = "/app/api/home/getCourseList";
    final public static String MY_COLLECTED_LIST = "/app/api/liveCourse/myFavorite";//考试类型（单选）;有；分页传 pageNum + pageSize
    final public static String CANCEL_COLLETED_LIVE_URL = "/app/api/liveCourse/cancelFavorite";//有 取消收藏直播 liveCourseId
    final public static String MY_LIVE_DETAILE = "/app/api/liveCourse/liveDetail";//有 直播 liveCourseId
    final public static String HOT_SEARCH_URL = "/app/api/encyclopedia/hotSearch";//考试类型 有 examTypeId
    final public static String SEARCH_ENCYCLOPEDI_URL = "/app/api/encyclopedia/searchEncyclopedia";//考试类型 及搜索关键字 有 keyword examTypeId
    final public static String SEARCH_ENCYCLOPEDI_DETAILE_URL = "/app/api/encyclopedia/getEncyclopedia";//有 id
}
