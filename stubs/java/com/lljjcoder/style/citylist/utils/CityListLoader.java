// Part of the stand-in for the city picker library (com.lljjcoder): loads the bundled province and
// city data (the app's assets/city_data.json) once per process for the pickers.
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityListLoader {

    public static final String DATA_FILE = "city_data.json";

    private static final CityListLoader INSTANCE = new CityListLoader();

    private List<ProvinceBean> provinces;

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    /** Reads the data file unless it has been read already; an unreadable file leaves no data. */
    public synchronized void loadProData(Context context) {
        if (provinces != null) {
            return;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() { }.getType());
        } catch (IOException e) {
            android.util.Log.e("CityListLoader", "no city data: " + e);
        }
    }

    /** The provinces read so far (empty before loadProData or when the file could not be read). */
    public synchronized List<ProvinceBean> getProListData() {
        return provinces == null ? new ArrayList<ProvinceBean>() : provinces;
    }
}
