/*
 * Has no setters, so the fields are filled from the response directly and only read here. A string
 * absent from the response stays null. hadExam and hadOtherTrain stay 0 when absent, which under
 * the coding above reads as "no" rather than "not chosen".
 */
package com.renvenia.module_mine.model;

/**
 * The user's profile as the profile view endpoint returns it. examScore is a JSON array of
 * ExamScoreBean in a string; hadExam and hadOtherTrain are 1 yes, 0 no, anything else not chosen.
 */
public class ProfileResult {

    /**
     * PostProfileInfo has no matching field, so the avatar is shown from here but is never sent
     * back on save.
     */
    private String headPortrait;
    private String nickname;
    private String name;
    private String englishName;
    private String email;
    private String ageRange;
    private String lastEducation;
    private String workingYears;
    private String collegeType;
    private String profession;
    private String idcard;
    private String grade;
    private String province;
    private String city;
    private String gender;
    /**
     * The getter returns the raw string, so each caller parses it into ExamScoreBean objects
     * itself. PostProfileInfo sends the same data as a list instead.
     */
    private String examScore;
    /**
     * A plain int, so a missing value and an explicit 0 look the same. PostProfileInfo uses
     * Integer for this field.
     */
    private int hadExam;
    private int hadOtherTrain;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEmail() {
        return email;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public String getCollegeType() {
        return collegeType;
    }

    public String getProfession() {
        return profession;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getGrade() {
        return grade;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public String getExamScore() {
        return examScore;
    }

    public int getHadExam() {
        return hadExam;
    }

    public int getHadOtherTrain() {
        return hadOtherTrain;
    }
}
