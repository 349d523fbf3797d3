/*
 * One hot-search entry: a display name and the encyclopedia id, which can be passed as the id
 * argument of MainHttpMethod.loadEncyclopedia.
 */
package com.renvenia.module_main.model;

import java.io.Serializable;

public class HotSearchInfo implements Serializable {
    private String chineseName;
    private int encyclopediaId;

    public int getEncyclopediaId() {
        return encyclopediaId;
    }

    public void setEncyclopediaId(int encyclopediaId) {
        this.encyclopediaId = encyclopediaId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
