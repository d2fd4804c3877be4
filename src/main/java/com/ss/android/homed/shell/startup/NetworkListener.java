package com.ss.android.homed.shell.startup;

import android.app.Application;

import com.evsaria.android.utils.common.AppContext2;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.socialbase.basenetwork.c.ArgsValidator;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

/**
 * The app's TTNet bridge for the base network module: handed over together with
 * TtNetClientFactory at startup, which keeps it and builds its clients on it.
 */
public class NetworkListener extends TtNetBridge {

    @Override
    public Application getApplication() {
        return AppContext2.getApplication2();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * No custom executor: the module's default one is used.
     */
    @Override
    public ArgsValidator getRequestExecutor() {
        return null;
    }

    @Override
    public String getAid() {
        HomeAppContext appContext = HomeAppContext.getInstance();
        return appContext != null ? String.valueOf(appContext.getAid()) : null;
    }
}
