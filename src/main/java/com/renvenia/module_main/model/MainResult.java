/*
 * Home page payload returned through MainHttpMethod.loadMain: banners, live playback records, live
 * notices and recommended courses, each held as a list that is null until set.
 */
package com.renvenia.module_main.model;

import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.model.SubjectItemResult;

import java.util.List;

public class MainResult extends ListEntity {
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     * Each getter returns the stored list itself, so changes a caller makes to it show in this
     * object.
     */
    List<BannerInfo> bannerList;
    List<RecordResult> livePlaybackList;
    List<LiveNoticeInfo> liveNoticeList;
    List<SubjectItemResult> recommendCourseList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RecordResult> getLivePlaybackList() {
        return livePlaybackList;
    }

    public void setLivePlaybackList(List<RecordResult> livePlaybackList) {
        this.livePlaybackList = livePlaybackList;
    }

    public List<LiveNoticeInfo> getLiveNoticeList() {
        return liveNoticeList;
    }

    public void setLiveNoticeList(List<LiveNoticeInfo> liveNoticeList) {
        this.liveNoticeList = liveNoticeList;
    }

    public List<SubjectItemResult> getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(List<SubjectItemResult> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }
}
