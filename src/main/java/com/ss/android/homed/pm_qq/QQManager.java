/*
 * Wraps one lazily created Tencent instance from the QQ SDK. initialize builds it once from the
 * application context and the manifest app id. login, logout and share go through a private
 * getter, which first runs initialize with the stored listener if no instance exists yet. Login
 * and share return false at once when QQ is not installed.
 */
package com.ss.android.homed.pm_qq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ss.android.homed.qq.QQCallback;
import com.ss.android.homed.qq.QQListener;
import com.ss.android.homed.qq.QQService;
import com.tencent.tauth.Tencent;

/**
 * The QQ service: sign-in and share through the QQ connect SDK, set up with the app id from the
 * manifest meta-data "QQ_APP_ID". Each call returns whether QQ took the request.
 */
public class QQManager implements QQService {
    static final String META_APP_ID = "QQ_APP_ID";

    private static class InstanceHolder {
        static final QQManager INSTANCE = new QQManager();
    }

    /**
     * Created at most once; later initialize calls only replace the listener.
     */
    private Tencent tencent;
    private QQListener listener;

    private QQManager() {
    }

    public static QQManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void initialize(Context context, QQListener listener) {
        this.listener = listener;
        if (context != null && tencent == null) {
            // The application context keeps the singleton from holding on to an activity; the
            // given context is the fallback when there is none.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            tencent = Tencent.createInstance(readAppId(app), app);
        }
    }

    static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // String.valueOf also turns a numeric meta-data value, which Android stores as an
            // Integer, into text; a failed lookup gives an empty id.
            return meta != null ? String.valueOf(meta.get(META_APP_ID)) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private Tencent tencent(Context context) {
        if (tencent == null && context != null) {
            initialize(context, listener);
        }
        return tencent;
    }

    @Override
    public boolean login(Activity activity, String uid, String scope, QQCallback callback) {
        Tencent api = tencent(activity);
        // Fails fast without an activity or an installed QQ app.
        if (api == null || activity == null || !api.isQQInstalled(activity)) {
            return false;
        }
        return api.login(activity, scope);
    }

    @Override
    public boolean logout(Context context, QQCallback callback) {
        Tencent api = tencent(context);
        if (api == null) {
            return false;
        }
        // Logout reports true whenever an instance exists.
        api.logout(context);
        return true;
    }

    @Override
    public boolean shareToQQ(Activity activity, String type, String title, int internal, String content, String url, byte[] imageBytes,
                             byte[] thumbBytes, String path, QQCallback callback) {
        Tencent api = tencent(activity);
        if (api == null || activity == null || !api.isQQInstalled(activity)) {
            return false;
        }
        return api.shareToQQ(activity, title, content, url, path);
    }

    public QQListener getListener() {
        return listener;
    }
}
