/*
 * List entry that adds only an int emptyType to the fields ListEntity provides.
 */
package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

public class EmptyBean extends ListEntity{
    private int emptyType;

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }
}
