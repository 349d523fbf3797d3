/*
 * One option of a single-column picker, pairing the text shown to the user with the id that goes
 * with it.
 */
package com.renvenia.library.common.bean;

/**
 * 单列选择器的一项：显示文字与对应id
 */
public class MapText {

    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
