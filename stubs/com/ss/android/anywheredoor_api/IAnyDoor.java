// Stand-in for the AnyWhereDoor tool itself (outside code): the mock tool is not bundled, so it is switched off and adds no callbacks or interceptor.
package com.ss.android.anywheredoor_api;

import android.app.Application;
import android.content.Context;

import com.bytedance.retrofit2.intercept.Interceptor;

public class IAnyDoor {
    private final IAnyDoorService service;

    public IAnyDoor(IAnyDoorService service) {
        this.service = service;
    }

    public IAnyDoorService getService() {
        return service;
    }

    public Application.ActivityLifecycleCallbacks getAnywhereLifeCallbacks() {
        return null;
    }

    public void preLoad() {
    }

    public Interceptor getNetworkInterceptor() {
        return null;
    }

    public boolean getAnywhereSwitch(Context context) {
        return false;
    }

    /** The switch stays off: there is no mock tool to turn on. */
    public void switchEnable(Context context, boolean enable) {
    }
}
