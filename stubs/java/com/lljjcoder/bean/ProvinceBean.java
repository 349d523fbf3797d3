// Part of the stand-in for the city picker library (com.lljjcoder): a province of the bundled
// data (assets/city_data.json) and its cities.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private String name;
    private boolean gat;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    /** Hong Kong, Macau or Taiwan (shown only when the config asks for them). */
    public boolean isGat() {
        return gat;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
