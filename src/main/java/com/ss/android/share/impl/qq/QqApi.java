package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.share.impl.utils.SystemShareHelper;

/**
 * Shares to QQ friends through the QQ app's own share screen: files as attachments, web pages as
 * a text message with title, summary and link.
 */
public class QqApi {

    /**
     * Appended to shared titles so the receiver sees where the share came from.
     */
    public static String getTitleSuffix() {
        return QQShareUtils.getAppName();
    }

    public static boolean shareFile(Activity activity, String title, String filePath) {
        if (activity == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        return SystemShareHelper.shareFileToPlatform(activity, filePath, title, SystemShareHelper.PLATFORM.QQ);
    }

    /**
     * imageUrl and the local image path are accepted for the caller's sake; the text message
     * carries the title, summary and link only. Returns whether the QQ share screen was started.
     */
    public static boolean shareWebPage(Activity activity, String targetUrl, String summary, String imageUrl,
                                       String audioUrl, String imagePathLocal, String title, String appName, int flag) {
        return sendText(activity, ShareBaseHandler.QQ_PACKAGE, title, summary, targetUrl);
    }

    static boolean sendText(Context context, String packageName, String title, String summary, String url) {
        if (context == null || !ShareBaseHandler.isInstalled(context, packageName)) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(summary);
        }
        if (!TextUtils.isEmpty(url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
