package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Base of the QQ and QZone sharelets: holds the activity shares start from, the application
 * context and the app id and key the share factory hands over, and answers whether QQ is there.
 */
public abstract class ShareBaseHandler {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    protected final Activity activity;
    protected final Context appContext;
    protected final String appId;
    protected final String appKey;

    public ShareBaseHandler(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appContext = activity != null ? activity.getApplicationContext() : null;
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Whether the QQ app is installed, which every QQ or QZone share goes through.
     */
    public boolean isApiAvailable() {
        return isInstalled(appContext, QQ_PACKAGE);
    }

    public boolean isAvailable() {
        return activity != null && !activity.isFinishing() && isApiAvailable();
    }

    static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
