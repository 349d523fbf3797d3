/*
 * Response body of the hot-search call, holding its HotSearchInfo entries; the list is null until
 * set.
 */
package com.renvenia.module_main.model;

import java.io.Serializable;
import java.util.List;

public class HotSearchResult implements Serializable {

    private List<HotSearchInfo> hotSearchList;

    public List<HotSearchInfo> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<HotSearchInfo> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }
}
