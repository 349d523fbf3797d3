package com.renvenia.module_shop.model;

import java.io.Serializable;

/**
 * One teacher chip of a product (ExpandableListAdapter). Travels inside ProductResult in intents.
 */
public class TeacherResult implements Serializable {
    private String teacherName;
    private String teacherTitle;
    private String teacherImg;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public String getTeacherImg() {
        return teacherImg;
    }
}
