// Stand-in for the AppLog TeaConfig (outside code): the settings TeaAgent.init starts with.
package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.common.AppContext;

public class TeaConfig {
    final Context context;
    final boolean encrypt;
    final UrlConfig urlConfig;
    final AppContext appContext;
    final String releaseBuild;
    final AppLog.ILogEncryptConfig encryptConfig;
    final boolean touristMode;

    TeaConfig(Context context, boolean encrypt, UrlConfig urlConfig, AppContext appContext, String releaseBuild,
              AppLog.ILogEncryptConfig encryptConfig, boolean touristMode) {
        this.context = context;
        this.encrypt = encrypt;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
        this.releaseBuild = releaseBuild;
        this.encryptConfig = encryptConfig;
        this.touristMode = touristMode;
    }

    public Context getContext() {
        return context;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public String getReleaseBuild() {
        return releaseBuild;
    }

    public boolean isTouristMode() {
        return touristMode;
    }
}
