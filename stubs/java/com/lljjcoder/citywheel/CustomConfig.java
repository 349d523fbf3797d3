// Part of the stand-in for the city picker library (com.lljjcoder): the settings of the picker
// over the caller's own two-level data (title, data, wheel type, cyclic wheels).
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {

    /** Which wheels the picker shows: here only the first and second level. */
    public enum WheelType {
        PRO_CITY
    }

    private final String title;
    private final List<CustomCityData> cityData;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;

    private CustomConfig(Builder builder) {
        title = builder.title;
        cityData = builder.cityData;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
    }

    public String getTitle() {
        return title;
    }

    public List<CustomCityData> getCityData() {
        return cityData;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public static class Builder {
        private String title = "";
        private List<CustomCityData> cityData = new ArrayList<>();
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityData(List<CustomCityData> data) {
            cityData = data;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
