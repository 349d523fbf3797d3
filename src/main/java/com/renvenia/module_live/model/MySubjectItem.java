/*
 * List entry for one exam subject, holding its id, the id of its exam type, its name and an image
 * string. Each field has a plain getter and setter with no checks, so unset strings stay null and
 * unset ids stay 0.
 */
package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

public class MySubjectItem extends ListEntity {
    private int examSubjectId;
    private int examTypeId;
    private String examSubjectName;
    private String examSubjectImg;

    public int getExamSubjectId() {
        return examSubjectId;
    }

    public void setExamSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

    public int getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getExamSubjectName() {
        return examSubjectName;
    }

    public void setExamSubjectName(String examSubjectName) {
        this.examSubjectName = examSubjectName;
    }

    public String getExamSubjectImg() {
        return examSubjectImg;
    }

    public void setExamSubjectImg(String examSubjectImg) {
        this.examSubjectImg = examSubjectImg;
    }
}
