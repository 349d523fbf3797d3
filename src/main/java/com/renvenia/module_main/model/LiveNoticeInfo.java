/*
 * Holds one live-session notice from the home response, listed in MainResult.liveNoticeList, as
 * plain fields with getters and setters. Two pairs of accessors are aliases. getCourseId and
 * setCourseId read and write examTypeId. getSubject and setSubject read and write examSubjectName.
 * A write through either name is therefore seen through the other.
 */
package com.renvenia.module_main.model;

import com.renvenia.library.common.bean.ListEntity;

public class LiveNoticeInfo extends ListEntity {

    private int id;
    private String title;
    private String coverImg;
    private String liveRoomUrl;
    private String recordUrl;
    private String liveTime;
    /**
     * liveStatus and replayStatus are integer codes kept as received; this class does not
     * interpret them.
     */
    private int liveStatus;
    private int replayStatus;
    private String teacherName;
    private String duration;
    private int vipLevel;
    private String intro;
    private String shareImg;
    private int roomType;
    /**
     * Read through isHasPermission, the JavaBeans is-prefixed form for a boolean property.
     */
    private boolean hasPermission;
    /**
     * Backing field for both getExamTypeId and getCourseId. For example, setCourseId(5) followed
     * by getExamTypeId() returns 5, and the reverse holds too.
     */
    private int examTypeId;
    /**
     * Backing field for both getExamSubjectName and getSubject, so setting one name overwrites the
     * value the other returns.
     */
    private String examSubjectName;
    private String liveRoomId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLiveRoomUrl() {
        return liveRoomUrl;
    }

    public void setLiveRoomUrl(String liveRoomUrl) {
        this.liveRoomUrl = liveRoomUrl;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(int replayStatus) {
        this.replayStatus = replayStatus;
    }

    /**
     * There is no separate course id field; this returns examTypeId, the same value as
     * getExamTypeId.
     */
    public int getCourseId() {
        return examTypeId;
    }

    /**
     * Writes examTypeId, replacing any value set through setExamTypeId.
     */
    public void setCourseId(int courseId) {
        this.examTypeId = courseId;
    }

    /**
     * Returns examSubjectName, the same value as getExamSubjectName.
     */
    public String getSubject() {
        return examSubjectName;
    }

    public void setSubject(String subject) {
        this.examSubjectName = subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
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

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }


}
