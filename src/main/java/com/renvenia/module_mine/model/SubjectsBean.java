package com.renvenia.module_mine.model;

import java.io.Serializable;

/**
 * One subject of an exam and the score the user typed for it (text, may be empty).
 */
public class SubjectsBean implements Serializable {

    private String subjectName;
    private String subjectScore;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectScore() {
        return subjectScore;
    }

    public void setSubjectScore(String subjectScore) {
        this.subjectScore = subjectScore;
    }
}
