/*
 * Module start-up hook: init loads the bundled province and city data into CityListLoader through
 * the given Application, and onTerminate does nothing.
 */
package com.renvenia.module_mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renvenia.library.base.IApplication;
import com.lljjcoder.style.citylist.utils.CityListLoader;

/**
 * 模块Application，用接口方式处理LibApp中的Lifecycle和在MyApp中的初始化
 */
class MineApplication implements IApplication {

    @Override
    public void init(@NonNull Application app) {
        //此处加载预置的省市数据
        CityListLoader.getInstance().loadProData(app);
    }

    @Override
    public void onTerminate() {

    }
}
