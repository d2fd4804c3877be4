/*
 * Opens a platform's share screen directly with an explicit ACTION_SEND intent, after checking
 * through PackageManager that the platform's package is installed. PLATFORM holds the package and
 * activity names that the intent addresses for each target. shareFileToPlatform calls
 * isPlatformInstalled first. It returns false when the package is missing or when anything thrown
 * while building or starting the intent is caught. Otherwise it returns true once startActivity
 * returns, which means the screen was opened, not that the share finished.
 */
package com.ss.android.share.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class SystemShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum PLATFORM{
        /**
         * The constructor order is toast name, package, share activity, main activity. WeiXin and
         * WxTimeline share a package and main activity and differ only in the share activity, so
         * the constant alone selects chat or timeline.
         */
        WeiXin("微信", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.LauncherUI"),
        WxTimeline("微信", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm.ui.LauncherUI"),
        QQ("QQ", "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq.activity.SplashActivity"),
        QZone("QQ空间", "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "com.tencent.sc.activity.SplashActivity");

        public static ChangeQuickRedirect changeQuickRedirect;
        String packageName;
        String shareActivity;
        String mainActivity;
        String toastName;

        PLATFORM(String toastName, String packageName, String shareActivity, String mainActivity) {
            this.toastName = toastName;
            this.packageName = packageName;
            this.shareActivity = shareActivity;
            this.mainActivity = mainActivity;
        }
    }

    public static boolean shareFileToPlatform(Context context, String filePath, String shareText, PLATFORM platform) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filePath, shareText, platform}, null, changeQuickRedirect, true, 71492);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        boolean shareState;
        try {
            // 判断是否已安装分享目标应用
            if (!isPlatformInstalled(context, platform)) {
                return false;
            }

            // The branches differ only in the extra key for the text: WxTimeline uses
            // 'Kdescription', the others EXTRA_TEXT. A null shareText becomes an empty string in
            // both.
            if (platform == PLATFORM.WxTimeline) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(platform.packageName, platform.shareActivity);
                intent.setComponent(comp);
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("Kdescription", shareText != null ? shareText : "");
                // NEW_TASK is required when startActivity is called from a non-Activity context
                // such as an application context. CLEAR_TASK, which works only together with
                // NEW_TASK, clears the target's existing task before the share screen starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                //分享文件本地地址
                File imageFile = new File(filePath);
                // The stream extra is added only when the file exists, so a missing file still
                // opens the share screen with the text alone.
                if (imageFile.exists()) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                }
                //分享
                context.startActivity(intent);
                shareState = true;
            } else {
                Intent intent = new Intent();
                ComponentName com = new ComponentName(platform.packageName, platform.shareActivity);
                intent.setComponent(com);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareText != null ? shareText : "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                //分享文件本地地址
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                }
                //分享
                context.startActivity(intent);
                shareState = true;
            }
        } catch (Throwable t) {
            // Any Throwable ends here as false. This includes the NullPointerException that new
            // File throws for a null filePath and a failure to start the addressed activity.
            shareState = false;
        }
        return shareState;
    }

    /**
     * 判断是否已安装目标应用
     *
     */
    private static boolean isPlatformInstalled(Context context, PLATFORM type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 71494);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A null context or platform counts as not installed instead of throwing.
        if (context == null) {
            return false;
        }

        if (type == null) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // That exception is swallowed and the method falls through to false.
            PackageInfo info = packageManager.getPackageInfo(type.packageName, 0);
            return (null != info);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }
}
