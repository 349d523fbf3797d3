package com.renvenia.module_mine.model;

/**
 * The Mine tab's header: nickname, avatar address and how much of the profile is filled in.
 */
public class MineInfo {

    private String nickname;
    private String headPortrait;
    private int materialRatio;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getMaterialRatio() {
        return materialRatio;
    }
}
