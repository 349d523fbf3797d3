// Stand-in for the CC classroom SDK's CCInteractBean: what a join returns.
package com.bokecc.sskt.base.bean;

public class CCInteractBean {

    private final String warmVideoUrl;

    public CCInteractBean(String warmVideoUrl) {
        this.warmVideoUrl = warmVideoUrl;
    }

    public String getWarmVideoUrl() {
        return warmVideoUrl;
    }
}
