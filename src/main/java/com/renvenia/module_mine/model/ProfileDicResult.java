/*
 * Holds the lists returned by the profile dictionary request, mostly plain strings plus exam score
 * metadata. Getters return the stored list itself, not a copy, so changing a returned list changes
 * this object. Any field stays null until it is set.
 */
package com.renvenia.module_mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class is Serializable, Java serialization also writes each ExamScoreBean in
 * examMetaData. That type has to be Serializable as well, or writing fails.
 */
public class ProfileDicResult implements Serializable {

        private List<String> ageRange;
        private List<String> profession;
        private List<ExamScoreBean> examMetaData;
        private List<String> lastEducation;
        private List<String> collegeType;
        private List<String> workingYears;

        public List<String> getAgeRange() {
            return ageRange;
        }

        public void setAgeRange(List<String> ageRange) {
            this.ageRange = ageRange;
        }

        public List<String> getProfession() {
            return profession;
        }

        public void setProfession(List<String> profession) {
            this.profession = profession;
        }

        public List<ExamScoreBean> getExamMetaData() {
            return examMetaData;
        }

        public void setExamMetaData(List<ExamScoreBean> examMetaData) {
            this.examMetaData = examMetaData;
        }

        public List<String> getLastEducation() {
            return lastEducation;
        }

        public void setLastEducation(List<String> lastEducation) {
            this.lastEducation = lastEducation;
        }

        public List<String> getCollegeType() {
            return collegeType;
        }

        public void setCollegeType(List<String> collegeType) {
            this.collegeType = collegeType;
        }

        public List<String> getWorkingYears() {
            return workingYears;
        }

        public void setWorkingYears(List<String> workingYears) {
            this.workingYears = workingYears;
        }

}
