/*
 * Application hook: init keeps the application as a static context for getContext and initializes
 * the interaction SDK, and onTerminate passes termination on to the same SDK. The other public
 * static fields are global state that this class never touches beyond their initial values.
 */
package com.bokecc.ccsskt.example;

import android.app.Application;
import android.content.Context;

import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.renvenia.library.base.IApplication;
import com.renvenia.library.common.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class CCApplication implements IApplication {
    private static final String TAG = "CCApplication";
    private int                                   mCount;
    private static Context                        context;
    public static boolean                         updataState                  = false;
    public static String                          mFisrtCityName;
    public static String                          mAreaCode;
    public static CopyOnWriteArrayList<String>    remindStrings                = new CopyOnWriteArrayList<String>();
    /**
     * Returns null until init has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onTerminate() {
        CCInteractSDK.getInstance().onTerminate();
    }

    @Override
    public void init(final Application application) {
        LogUtils.E("CCApplication=");
        context = application;

        // 初始化SDK
        CCInteractSDK.init(application,true);
    }


    public static int                             sClassDirection;

}
