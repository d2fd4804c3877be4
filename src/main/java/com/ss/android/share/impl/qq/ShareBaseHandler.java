package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Base of the QQ and QZone sharelets: holds the activity shares start from, the folder that files
 * are copied into before QQ gets them (QQ reads shared files from external storage), and the app
 * id and key the share factory hands over; answers whether QQ is there.
 */
public abstract class ShareBaseHandler {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    protected final Activity activity;
    /**
     * Path of the share folder ("qq_share" in the app's external cache), or null without
     * external storage.
     */
    protected final String appContext;
    protected final String appId;
    protected final String appKey;

    public ShareBaseHandler(Activity activity, String appId, String appKey) {
        this.activity = activity;
        File cacheDir = activity != null ? activity.getExternalCacheDir() : null;
        this.appContext = cacheDir != null ? new File(cacheDir, "qq_share").getAbsolutePath() : null;
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Whether the QQ app is installed, which every QQ or QZone share goes through.
     */
    public boolean isApiAvailable() {
        return isInstalled(activity, QQ_PACKAGE);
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
