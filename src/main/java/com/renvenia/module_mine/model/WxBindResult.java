package com.renvenia.module_mine.model;

/**
 * The WeChat account bound to the user: its openId (empty when none) and nickname.
 */
public class WxBindResult {

    private String openId;
    private String nickName;

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }
}
