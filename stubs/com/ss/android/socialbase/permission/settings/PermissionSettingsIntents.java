// Stand-in for the permission SDK's settings-screen intents (outside code): which settings screens resolve on this device and the intents that open them.
package com.ss.android.socialbase.permission.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettingsIntents {
    private static boolean resolves(Context context, Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Settings are worth offering when the user has said "never ask again" for one of the permissions. */
    public static boolean canOpenSettings(Activity activity, String... permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (permission != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppSettingIntentUnavailable(Context context) {
        return !resolves(context, getAppInfoIntent(context)) && !resolves(context, getDefaultSettingsIntent(context));
    }

    public static boolean canOpenWriteSettings(Context context) {
        return resolves(context, getWriteSettingsIntent(context));
    }

    public static Intent getWriteSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    public static boolean canOpenOriginSettings(Context context) {
        return resolves(context, getOriginSettingsIntent(context));
    }

    /** The system's own permission screen for this app. */
    public static Intent getOriginSettingsIntent(Context context) {
        Intent intent = new Intent("android.intent.action.MANAGE_APP_PERMISSIONS");
        intent.putExtra("android.intent.extra.PACKAGE_NAME", context.getPackageName());
        return intent;
    }

    public static boolean canOpenAppInfo(Context context) {
        return resolves(context, getAppInfoIntent(context));
    }

    public static Intent getAppInfoIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    public static Intent getDefaultSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
