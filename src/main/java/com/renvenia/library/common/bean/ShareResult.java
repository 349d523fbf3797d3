/*
 * Holds what a web page passes over for sharing: a title, a body text, an image URL and the URL of
 * the page to share, each a plain string with a getter and setter.
 */
package com.renvenia.library.common.bean;

/**
 * 网页通过 JS 传来的分享内容
 */
public class ShareResult {

    private String title;
    private String content;
    private String imgUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
