package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

import java.util.List;

/**
 * Body of the subject page and of "my courses"; also one grid row of a list (hence ListEntity).
 */
public class SubjectResult extends ListEntity {
    private List<SubjectItemResult> dataList;
    private List<SubjectItemResult> purchasedCourseList;
    private List<SubjectItemResult> recommendCourseList;

    public List<SubjectItemResult> getDataList() {
        return dataList;
    }

    public void setDataList(List<SubjectItemResult> dataList) {
        this.dataList = dataList;
    }

    public List<SubjectItemResult> getPurchasedCourseList() {
        return purchasedCourseList;
    }

    public List<SubjectItemResult> getRecommendCourseList() {
        return recommendCourseList;
    }
}
