/*
 * Province node of a three-level address tree, holding an id, a name and its list of cities, where
 * each city in turn holds its districts.
 */
package com.renvenia.library.common.bean;

import java.util.ArrayList;

/**
 * 省
 */
public class AddressBean {

    private String id;
    private String name;
    /**
     * Null until it is set. The getter returns this same list, so changes made to it show up here.
     */
    private ArrayList<AddressCityBean> citys;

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

    public ArrayList<AddressCityBean> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<AddressCityBean> citys) {
        this.citys = citys;
    }
}
