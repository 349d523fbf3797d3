package com.renvenia.module_mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One exam (course) with its subjects and the score of each.
 */
public class ExamScoreBean implements Serializable {

    private String courseName;
    private List<SubjectsBean> subjects;

    public String getCourseName() {
        return courseName;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }
}
