// Part of the stand-in for the city picker library (com.lljjcoder): the custom-data picker's
// answer (the third level is null: the picker shows two wheels).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {

    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }

    public void onCancel() {
    }
}
