package com.obrelia.flutterplugin.dynamic;

import android.app.Application;

import com.bytedance.flutter.dynamicart.DynamicartAdapter;
import com.ss.android.homed.shell.appstate.HomeAppContext;

/**
 * The app's settings for the dynamic Flutter packages: the application and its update version code.
 */
public class DynamicAppConfig extends DynamicartAdapter {
    @Override
    public Application getApplication() {
        return HomeAppContext.getInstance().getApplication();
    }

    @Override
    public int getUpdateVersionCode() {
        return HomeAppContext.getInstance().getUpdateVersionCode();
    }
}
