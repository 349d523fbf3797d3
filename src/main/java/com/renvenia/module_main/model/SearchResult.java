/*
 * Holds one search hit as two plain fields with getters and setters. Extending ListEntity lets it
 * sit in lists and adapters typed on that shared base class.
 */
package com.renvenia.module_main.model;

import com.renvenia.library.common.bean.ListEntity;

/**
 * One encyclopedia entry found by a keyword search.
 */
public class SearchResult extends ListEntity {
    private String chineseName;
    /**
     * Stays 0 until it is set, since 0 is the int default.
     */
    private int encyclopediaId;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public int getEncyclopediaId() {
        return encyclopediaId;
    }

    public void setEncyclopediaId(int encyclopediaId) {
        this.encyclopediaId = encyclopediaId;
    }
}
