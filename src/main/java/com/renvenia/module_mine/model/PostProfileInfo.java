/*
 * Every field has a setter and none has a getter, so the values are read straight from the fields
 * when the object becomes JSON. All fields are object types and start as null. A null field was
 * never set, while an empty string was set to empty.
 */
package com.renvenia.module_mine.model;

import java.util.List;

/**
 * The profile sent on save, as JSON (then AES) in the encryptedData field. Fields never set stay
 * out of the JSON.
 */
public class PostProfileInfo {

    private String nickname;
    private String name;
    private String englishName;
    private String email;
    private String idcard;
    private String ageRange;
    private String lastEducation;
    private String workingYears;
    private String collegeType;
    private String profession;
    private String grade;
    private String province;
    private String city;
    private String gender;
    /**
     * Integer rather than int, so that a value never set (null) differs from 0. In ProfileResult,
     * 1 means yes and 0 means no for this same field.
     */
    private Integer hadExam;
    private Integer hadOtherTrain;
    /**
     * Sent as a real JSON array of exams, each with its subjects, whereas ProfileResult returns
     * the same data packed inside a string.
     */
    private List<ExamScoreBean> examScore;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    public void setCollegeType(String collegeType) {
        this.collegeType = collegeType;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The setter takes an int, so once it is called the field cannot go back to null.
     */
    public void setHadExam(int hadExam) {
        this.hadExam = hadExam;
    }

    public void setHadOtherTrain(int hadOtherTrain) {
        this.hadOtherTrain = hadOtherTrain;
    }

    /**
     * Only the reference is stored, so changes the caller makes to the list later still show up in
     * what is sent.
     */
    public void setExamScore(List<ExamScoreBean> examScore) {
        this.examScore = examScore;
    }
}
