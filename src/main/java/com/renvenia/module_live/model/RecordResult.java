/*
 * Holds one course session entry for list display: ids, title, image and room URLs, timing and
 * status codes, plus permission and favorite flags. Each member is a plain field with a getter and
 * setter, with no checks or derived values. Three fields are reachable through two accessor pairs
 * each, so a write through either name shows through both. Unset strings read as null, unset
 * numbers as 0 and hasPermission as false.
 */
package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

public class RecordResult extends ListEntity {

    private String recordUrl;
    private String recordVideoUrl;
    private String recordType;
    private String duration;
    /**
     * Shared by getCourseId/setCourseId and getExamTypeId/setExamTypeId.
     */
    private int examTypeId;
    private int liveStatus;
    private boolean hasPermission;
    /**
     * Numeric id, while liveId, recordId and recordVideoId are kept as strings.
     */
    private int id;
    /**
     * Shared by getSubjectId/setSubjectId and getExamSubjectId/setExamSubjectId.
     */
    private int examSubjectId;
    /**
     * Shared by getSubject/setSubject and getExamSubjectName/setExamSubjectName.
     */
    private String examSubjectName;
    private String intro;
    private int vipLevel;
    /**
     * Kept as an int, unlike hasPermission, which is a boolean.
     */
    private int isFavorite;
    private int replayStatus;
    private String recordVideoId;
    private String title;
    private int roomType;
    private String liveRoomId;
    private String teacherName;
    private String coverImg;
    private String shareImg;
    private String liveRoomUrl;
    private String liveTime;
    private String recordId;
    private String liveId;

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

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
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

    public String getRecordVideoUrl() {
        return recordVideoUrl;
    }

    public void setRecordVideoUrl(String recordVideoUrl) {
        this.recordVideoUrl = recordVideoUrl;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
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
     * Reads examTypeId, so after setExamTypeId(7) this returns 7.
     */
    public int getCourseId() {
        return examTypeId;
    }

    /**
     * Writes examTypeId, replacing whatever setExamTypeId stored.
     */
    public void setCourseId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    /**
     * Returns examSubjectId, the same value as getExamSubjectId.
     */
    public int getSubjectId() {
        return examSubjectId;
    }

    public void setSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

    /**
     * Returns examSubjectName, the same value as getExamSubjectName.
     */
    public String getSubject() {
        return examSubjectName;
    }

    public void setSubject(String examSubjectName) {
        this.examSubjectName = examSubjectName;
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

    /**
     * Returns false until set, since the field keeps the boolean default.
     */
    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Returns 0 until set.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getRecordVideoId() {
        return recordVideoId;
    }

    public void setRecordVideoId(String recordVideoId) {
        this.recordVideoId = recordVideoId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Reads the same field as getCourseId, so setCourseId(3) makes this return 3 as well.
     */
    public int getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    /**
     * Same field as getSubjectId; either setter overwrites the value the other stored.
     */
    public int getExamSubjectId() {
        return examSubjectId;
    }

    public void setExamSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

    /**
     * Same field as getSubject; either setter overwrites the other.
     */
    public String getExamSubjectName() {
        return examSubjectName;
    }

    public void setExamSubjectName(String examSubjectName) {
        this.examSubjectName = examSubjectName;
    }

    /**
     * String id, unlike the int id; null until set.
     */
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * String id kept apart from recordVideoId; null until set.
     */
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
