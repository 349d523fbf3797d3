package com.renvenia.module_mine.model;

/**
 * One option of a profile choice dialog: its name and, once tapped, the chosen name.
 */
public class EditPrifleDialogInfo {

    private String name;
    private String selectName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
