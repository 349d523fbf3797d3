package com.renvenia.module_live.model;

import java.util.List;

/**
 * One page of live and recorded courses (live list and favourites).
 */
public class LivesResult {
    private List<RecordResult> recordList;
    private int totalPages;
    private int totalElements;

    public List<RecordResult> getRecordList() {
        return recordList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
