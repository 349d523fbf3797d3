package com.renvenia.module_main.model;

import java.io.Serializable;

/**
 * One banner of the home feed (and of the shop list): its picture, what a tap opens (nativeLink)
 * and the values that page needs (params).
 */
public class BannerInfo implements Serializable {
    private String img;
    private String type;
    private String nativeLink;
    private NativeInfo params;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNativeLink() {
        return nativeLink;
    }

    public void setNativeLink(String nativeLink) {
        this.nativeLink = nativeLink;
    }

    public NativeInfo getParams() {
        return params;
    }

    public void setParams(NativeInfo params) {
        this.params = params;
    }
}
