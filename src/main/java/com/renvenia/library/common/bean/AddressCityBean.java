/*
 * City level of the address tree, held in AddressBean's city list, with an id, a name and the
 * district entries below it.
 */
package com.renvenia.library.common.bean;

import java.util.ArrayList;

/**
 * 市
 */
public class AddressCityBean {

    private String id;
    private String name;
    /**
     * Null until it is set. The getter hands back this same list rather than a copy.
     */
    private ArrayList<AddressCountryBean> areaList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AddressCountryBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<AddressCountryBean> areaList) {
        this.areaList = areaList;
    }
}
