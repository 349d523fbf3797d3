// Part of the stand-in for the city picker library (com.lljjcoder): the province/city picker. It
// shows the bundled provinces (Hong Kong, Macau and Taiwan only when the config asks) on one wheel
// and the chosen province's cities on the other, and hands back the chosen pair.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.WheelDialog;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        CityListLoader.getInstance().loadProData(context);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (ProvinceBean province : CityListLoader.getInstance().getProListData()) {
            if (config.isShowGAT() || !province.isGat()) {
                provinces.add(province);
            }
        }
        if (context == null || provinces.isEmpty()) {
            return;
        }
        // The title is fixed here, while the real picker takes it from the title set on
        // CityConfig.
        WheelDialog.show(context, "选择地区", new WheelDialog.Names() {
            @Override
            public List<String> first() {
                List<String> names = new ArrayList<>();
                for (ProvinceBean province : provinces) {
                    names.add(province.getName());
                }
                return names;
            }

            @Override
            public List<String> second(int first) {
                List<String> names = new ArrayList<>();
                for (CityBean city : provinces.get(first).getCityList()) {
                    names.add(city.getName());
                }
                return names;
            }
        }, config.isProvinceCyclic(), config.isCityCyclic(), new WheelDialog.Result() {
            @Override
            public void chosen(int first, int second) {
                if (listener != null) {
                    ProvinceBean province = provinces.get(first);
                    // This stub has only province and city wheels, so the district argument is
                    // always null; the real picker shows three levels by default and passes the
                    // chosen DistrictBean.
                    listener.onSelected(province, province.getCityList().get(second), null);
                }
            }

            @Override
            public void cancelled() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
