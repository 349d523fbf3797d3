/*
 * Holds one entry's fields with plain getters and setters. Being Serializable, a whole entry can
 * be written to an object stream or put into a Bundle or Intent extra.
 */
package com.renvenia.module_main.model;

import java.io.Serializable;

/**
 * One encyclopedia entry: its name and its content as HTML.
 */
public class EncyclopediaResult implements Serializable {
    private String chineseName;
    private String content;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
