// Part of the stand-in for the city picker library (com.lljjcoder): the picker over the caller's
// own two-level data (CustomConfig.setCityData): first level on one wheel, the chosen entry's list
// on the other; hands back the chosen pair.
package com.lljjcoder.style.citycustome;

import android.content.Context;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.citywheel.WheelDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomCityPicker {

    private final Context context;
    private CustomConfig config = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<CustomCityData> data = config.getCityData();
        if (data == null || data.isEmpty()) {
            return;
        }
        WheelDialog.show(context, config.getTitle(), new WheelDialog.Names() {
            @Override
            public List<String> first() {
                return names(data);
            }

            @Override
            public List<String> second(int first) {
                return names(data.get(first).getList());
            }
        }, config.isProvinceCyclic(), config.isCityCyclic(), new WheelDialog.Result() {
            @Override
            public void chosen(int first, int second) {
                if (listener != null) {
                    CustomCityData parent = data.get(first);
                    List<CustomCityData> children = parent.getList();
                    // The third argument, which carries the chosen district in the real library's
                    // three-level picker, is always null in this stub, which shows only two
                    // wheels; an entry with an empty list also gives a null second level.
                    listener.onSelected(parent, children.isEmpty() ? null : children.get(second), null);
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

    private static List<String> names(List<CustomCityData> entries) {
        List<String> names = new ArrayList<>();
        if (entries != null) {
            for (CustomCityData entry : entries) {
                names.add(entry.getName());
            }
        }
        return names;
    }
}
