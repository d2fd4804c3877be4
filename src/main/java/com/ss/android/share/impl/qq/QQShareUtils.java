package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.evsaria.android.utils.common.AppContext2;

/**
 * QZone side of the QQ sharing: web pages go to the QZone app as a text post with title, summary
 * and link.
 */
public class QQShareUtils {

    static final String QZONE_PACKAGE = "com.qzone";

    /**
     * The app's display name, or "" before the application is known.
     */
    public static String getAppName() {
        Application application = AppContext2.getApplication2();
        if (application == null) {
            return "";
        }
        ApplicationInfo info = application.getApplicationInfo();
        CharSequence label = application.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : "";
    }

    /**
     * imageUrl and the icon path are accepted for the caller's sake; the post carries the title,
     * summary and link only. Returns whether the QZone share screen was started.
     */
    public static boolean shareToQzone(Activity activity, String targetUrl, String summary, String imageUrl,
                                       String audioUrl, String iconPath, String title, String appName, int flag) {
        return QqApi.sendText(activity, QZONE_PACKAGE, title, summary, targetUrl);
    }
}
