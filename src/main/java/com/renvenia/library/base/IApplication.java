package com.renvenia.library.base;

import android.app.Application;

/**
 * 模块Application：由 BaseApplication 在启动时调用 init，结束时调用 onTerminate
 */
public interface IApplication {

    void init(Application app);

    void onTerminate();
}
