/*
 * Keeps one shared Douyin integration. Every entry point first runs setUp, which stores the
 * application context and initializes the open SDK with the client key read from the manifest,
 * retrying on later calls until initialization reports success. init stores the listener that
 * onAuthResult forwards results to, while initWithConfig stores a config that only getConfig reads
 * back. login instead uses the listener inside the config it is passed, so calling initWithConfig
 * alone leaves onAuthResult with no one to tell.
 */
package com.ss.android.homed.pm_douyin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.account.api.a.f;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.ss.android.account.g;
import com.ss.android.homed.pi_douyin.DouyinConfig;
import com.ss.android.homed.pi_douyin.DouyinListener;
import com.ss.android.homed.pi_douyin.DouyinService;

/**
 * The Douyin service: sets up the Douyin open SDK with the app's client key (manifest meta-data
 * "DOUYIN_CLIENT_KEY") and keeps the listener that is told the authorization results.
 */
public class DYManager implements DouyinService {
    static final String META_CLIENT_KEY = "DOUYIN_CLIENT_KEY";

    private static class InstanceHolder {
        static final DYManager INSTANCE = new DYManager();
    }

    private Context context;
    private DouyinListener listener;
    private DouyinConfig config;
    /**
     * Stays false until DouYinOpenApiFactory.init returns true, and each setUp call retries the
     * init while it is false.
     */
    private boolean sdkReady;

    private DYManager() {
    }

    public static DYManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void init(Context context, DouyinListener listener) {
        this.listener = listener;
        setUp(context);
    }

    @Override
    public void initWithConfig(Context context, DouyinConfig config) {
        this.config = config;
        setUp(context);
    }

    /**
     * Starts the Douyin sign-in; where Douyin can't authorise, the config's listener is told the
     * sign-in failed.
     */
    @Override
    public void login(Context context, DouyinConfig config) {
        // Runs setUp first so the SDK has been set up before the check on whether authorization is
        // supported.
        setUp(context);
        g listener = config != null ? config.getAuthListener() : null;
        if (!DouYinOpenApiFactory.isAppSupportAuthorization() && listener != null) {
            f error = new f();
            error.g = "抖音授权不可用";
            listener.b(error);
        }
    }

    /**
     * A null context returns early and leaves the stored context and SDK state as they were.
     */
    private void setUp(Context context) {
        if (context == null) {
            return;
        }
        // Prefers the application context so the long-lived singleton does not hold on to an
        // activity; it falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!sdkReady) {
            sdkReady = DouYinOpenApiFactory.init(new DouYinOpenConfig(readClientKey(this.context)));
        }
    }

    /**
     * Any failure, such as missing package info, an absent meta-data bundle or a missing key,
     * yields an empty string instead of an exception.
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

    /**
     * Tells the listener the authorization result (0 is success) with its data, such as "auth_code".
     */
    public void onAuthResult(int result, String message, Bundle data) {
        // Without a listener registered through init, the result is dropped.
        if (listener != null) {
            listener.onResult(result, message, data);
        }
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public DouyinConfig getConfig() {
        return config;
    }
}
