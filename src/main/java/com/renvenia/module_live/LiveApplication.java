package com.renvenia.module_live;

import android.app.Application;

import com.renvenia.library.base.IApplication;

/**
 * Both lifecycle hooks do nothing for this module.
 */
public class LiveApplication implements IApplication {
    @Override
    public void init(Application app) {
        
    }

    @Override
    public void onTerminate() {

    }
}
