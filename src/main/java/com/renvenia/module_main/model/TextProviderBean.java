package com.renvenia.module_main.model;

import com.renvenia.library.common.bean.ListEntity;

/**
 * A section header row of the home feed: a left label and an optional right label.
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

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }
}
