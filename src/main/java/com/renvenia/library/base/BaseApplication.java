/*
 * BaseApplication.getInstance is the app-wide handle that other code, such as SPUtil, uses for an
 * application context. wxAPI is public for WeChat calls. Start-up runs in a set order: the
 * instance, then WeChat, then ARouter, then modules in array order. onTerminate is passed only to
 * the modules that were created.
 */
package com.renvenia.library.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.common.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用Application
 * Creates the shared WeChat API, initialises ARouter, then calls init on each module's
 * IApplication. Module classes are found by name, so a module that is not built in is skipped.
 */
public class BaseApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 各模块的 IApplication（MineApplication 不是 public，所以通过反射创建）
     */
    private static final String[] MODULE_APPLICATIONS = {
            "com.renvenia.module_live.LiveApplication",
            "com.renvenia.module_mine.MineApplication",
            "com.renvenia.module_jpush.JPushApplication",
            "com.bokecc.ccsskt.example.CCApplication",
            "com.bokecc.dwlivedemo.DWApplication"
    };

    private static BaseApplication instance;

    public IWXAPI wxAPI;

    private final List<IApplication> moduleApplications = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so modules calling getInstance from init get this object.
        instance = this;
        wxAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxAPI.registerApp(WX_APP_ID);
        // ARouter is initialised before the modules, so their init can already use routes.
        ARouter.init(this);
        for (String className : MODULE_APPLICATIONS) {
            IApplication module = createModule(className);
            if (module != null) {
                module.init(this);
                // Only modules whose init returned are kept, so onTerminate reaches exactly these,
                // in the same order.
                moduleApplications.add(module);
            }
        }
    }

    private static IApplication createModule(String className) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            // Needed to call a constructor that is not public.
            constructor.setAccessible(true);
            return (IApplication) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtils.E("module application not built in: " + className);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    @Override
    public void onTerminate() {
        for (IApplication module : moduleApplications) {
            module.onTerminate();
        }
        super.onTerminate();
    }
}
