package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

/**
 * A text row: left text, and right text shown only when not empty.
 */
public class TextProviderBean extends ListEntity {
    private String leftStr;
    private String rightStr;

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getRightStr() {
        return rightStr;
    }
}
