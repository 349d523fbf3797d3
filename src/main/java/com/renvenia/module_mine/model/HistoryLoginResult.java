package com.renvenia.module_mine.model;

import java.util.List;

/**
 * One page of the login history (pageNum from 1), newest login first.
 */
public class HistoryLoginResult {

    private List<HistoryLoginInfo> dataList;
    private int totalPages;

    public List<HistoryLoginInfo> getDataList() {
        return dataList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
