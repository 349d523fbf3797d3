// Part of the stand-in for the city picker library (com.lljjcoder): a city of the bundled data.
package com.lljjcoder.bean;

public class CityBean {

    private String name;

    public String getName() {
        return name;
    }
}
