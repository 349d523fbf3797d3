// Part of the stand-in for the city picker library (com.lljjcoder): the province/city picker's
// settings (show Hong Kong, Macau and Taiwan; wheel type; cyclic wheels).
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Which wheels the picker shows: here only province and city. */
    public enum WheelType {
        PRO_CITY
    }

    private final boolean showGAT;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;

    private CityConfig(Builder builder) {
        showGAT = builder.showGAT;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public static class Builder {
        private boolean showGAT;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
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

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
