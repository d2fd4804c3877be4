// Stand-in for the AppLog TeaConfigBuilder (outside code): collects the TeaConfig fields.
package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.common.AppContext;

public class TeaConfigBuilder {
    private final Context context;
    private final boolean encrypt;
    private final UrlConfig urlConfig;
    private final AppContext appContext;
    private String releaseBuild;
    private AppLog.ILogEncryptConfig encryptConfig;
    private boolean touristMode;

    private TeaConfigBuilder(Context context, boolean encrypt, UrlConfig urlConfig, AppContext appContext) {
        this.context = context;
        this.encrypt = encrypt;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
    }

    public static TeaConfigBuilder create(Context context, boolean encrypt, UrlConfig urlConfig, AppContext appContext) {
        return new TeaConfigBuilder(context, encrypt, urlConfig, appContext);
    }

    public TeaConfigBuilder setReleaseBuild(String releaseBuild) {
        this.releaseBuild = releaseBuild;
        return this;
    }

    public TeaConfigBuilder setEncryptConfig(AppLog.ILogEncryptConfig encryptConfig) {
        this.encryptConfig = encryptConfig;
        return this;
    }

    public TeaConfigBuilder setTouristMode(boolean touristMode) {
        this.touristMode = touristMode;
        return this;
    }

    public TeaConfig build() {
        return new TeaConfig(context, encrypt, urlConfig, appContext, releaseBuild, encryptConfig, touristMode);
    }
}
