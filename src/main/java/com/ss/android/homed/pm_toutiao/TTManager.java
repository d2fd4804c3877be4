/*
 * Sets up the Toutiao open SDK with the client key read from the app's manifest meta-data, and
 * keeps the host's TTListener. initialize stores the listener first, keeps the application
 * context, and calls TTOpenApiFactory.init until it reports success. isSdkReady exposes that
 * outcome, and getListener hands back whatever listener was passed last.
 */
package com.ss.android.homed.pm_toutiao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.tt.TTOpenApiFactory;
import com.bytedance.sdk.open.tt.TTOpenConfig;
import com.ss.android.homed.toutiao.TTListener;
import com.ss.android.homed.toutiao.TTService;

/**
 * The Toutiao service: sets up the Toutiao open SDK with the app's client key (manifest meta-data
 * "TOUTIAO_CLIENT_KEY") and keeps the host's listener.
 */
public class TTManager implements TTService {
    static final String META_CLIENT_KEY = "TOUTIAO_CLIENT_KEY";

    private static class InstanceHolder {
        static final TTManager INSTANCE = new TTManager();
    }

    private Context context;
    private TTListener listener;
    private boolean sdkReady;

    private TTManager() {
    }

    public static TTManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void initialize(Context context, TTListener listener) {
        // The listener is stored before the null check, so a null context still replaces the
        // earlier listener but leaves the SDK alone.
        this.listener = listener;
        if (context == null) {
            return;
        }
        // The application context outlives any activity, so the long-lived singleton holds that
        // instead; the passed context is the fallback when it is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A successful init is not repeated; a false result leaves sdkReady false, so the next
        // initialize call tries again.
        if (!sdkReady) {
            sdkReady = TTOpenApiFactory.init(new TTOpenConfig(readClientKey(this.context)));
        }
    }

    /**
     * A missing meta-data bundle, a missing key or any exception from the package lookup each
     * yield an empty string rather than an error.
     */
    static String readClientKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null ? meta.getString(META_CLIENT_KEY, "") : "";
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public TTListener getListener() {
        return listener;
    }
}
