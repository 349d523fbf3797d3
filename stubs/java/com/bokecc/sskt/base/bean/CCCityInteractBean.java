// Stand-in for the CC classroom SDK's CCCityInteractBean: one region a classroom can be served from.
package com.bokecc.sskt.base.bean;

public class CCCityInteractBean {

    private final String dataloc;

    public CCCityInteractBean(String dataloc) {
        this.dataloc = dataloc;
    }

    public String getdataloc() {
        return dataloc;
    }
}
