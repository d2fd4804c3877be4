package com.obrelia.flutterplugin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.utility.io.FileUtils2;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.http.PluginInfo;
import com.bytedance.flutter.dynamicart.manage.DynamicArtInstaller;
import com.bytedance.flutter.dynamicart.manage.PluginManager;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;

public class FlutterHelper2 {

    /**
     * Needs API 23 for Display.Mode. A null activity, an older device or a display with fewer than
     * two modes returns without touching the window.
     */
    public static void applyHighestRefreshRate(Activity activity) {
        if (null == activity) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        Window window = activity.getWindow();
        int k = -1;
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Display.Mode[] supportedModes = display.getSupportedModes();
        if (null != supportedModes && supportedModes.length > 1) {
            Display.Mode currentDisplayMode = display.getMode();
            Display.Mode bestDisplayMode = currentDisplayMode;
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Only modes with the current physical width and height compete, and a mode replaces
            // the best only with a strictly higher rate. E.g. at 1080x2400 with 60, 90 and 120 Hz
            // modes the 120 Hz mode wins, while a 144 Hz mode at another size is ignored.
            for (Display.Mode mode : supportedModes) {
                if (mode.getPhysicalWidth() == currentDisplayMode.getPhysicalWidth()
                        && mode.getPhysicalHeight() == currentDisplayMode.getPhysicalHeight()) {
                    if (mode.getRefreshRate() > bestDisplayMode.getRefreshRate()) {
                        bestDisplayMode = mode;
                    }
                }
            }
            if (null != bestDisplayMode) {
                k = bestDisplayMode.getModeId();
            }
            // The attributes are written back only when the preferred id changes, so a repeat call
            // with the same result leaves the window alone.
            if (windowParams.preferredDisplayModeId != k) {
                windowParams.preferredDisplayModeId = k;
                window.setAttributes(windowParams);
            }
        }

    }

    /**
     * Returns false for an empty link or any other prefix. True means the link was accepted and
     * the download was started, or skipped when download_url is empty; it does not mean the
     * install finished.
     */
    public static boolean handleQrCodeUrl(final Context context, String qrCodeUrl) {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return false;
        }
        if (qrCodeUrl.startsWith("flutter://qrcodetest?")) {
            try {
                Uri uri = Uri.parse(qrCodeUrl);
                String downloadUrl = uri.getQueryParameter("download_url");
                final String packageName = uri.getQueryParameter("package_name");
                String oldPackagePath = PluginManager.getInstance().getPluginPath(packageName);
                final int packageVersion;
                if (oldPackagePath == null) {//version设置一个错误的值
                    // This version is used both for the download and to build the name of the zip
                    // looked up after the download.
                    packageVersion = 99999;
                } else {
                    packageVersion = PluginManager.getInstance().getPlugin(packageName).getPluginVersion();
                }
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // Final copies for the nested callbacks, which run later on the main thread.
                    final int capturedVersion = packageVersion;
                    final String capturedPath = oldPackagePath;
                    DynamicArt.getConfig().getDynamicDownloader().downloadToCache(downloadUrl, packageName, packageVersion, new AbsDownloadListener() {
                        // Success and failure both post to this main-looper handler, so toasts and
                        // activity finishing run on the main thread whichever thread reports the
                        // download.
                        public final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void onSuccessed(DownloadInfo downloadInfo) {
                            super.onSuccessed(downloadInfo);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //关闭首页
                                    List<Activity> activities = ActivityStack2.getActivities();
                                    for (int i = 0; i < activities.size(); i++) {
                                        Activity activity = activities.get(i);
                                        if (activity instanceof MainPageActivity) {
                                            activity.finish();
                                        }
                                    }
                                    //销毁该包对应的flutter engine
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs in a second post, after the activities
                                            // above were finished, and the engine for packageName
                                            // is destroyed before any file is touched.
                                            FlutterEngineManager.getInstance().destroyEngine(packageName);
                                            File downloadedPackage = new File(PathManager.getDownloadedPath(), PathManager.buildZipName(packageName, capturedVersion));
                                            // With an installed package, the old file is deleted,
                                            // the downloaded zip is copied into the installed
                                            // directory under its own name and then deleted; no
                                            // plugin info is written in this branch.
                                            if (!TextUtils.isEmpty(capturedPath)) {
                                                //删除旧包
                                                File oldPackageFile = capturedPath == null ? null : new File(capturedPath);
                                                oldPackageFile.delete();
                                                //将新下载的包移动到安装目录
                                                File downloadedTmpFile = downloadedPackage;
                                                File newPackageFile = new File(PathManager.getInstalledPath(), downloadedTmpFile.getName());
                                                FileUtils2.copyFile(downloadedTmpFile, newPackageFile);
                                                FileUtils2.delete(downloadedTmpFile.getAbsolutePath());
                                                Toast.makeText(context, "二维码包下载成功", Toast.LENGTH_LONG).show();
                                            } else {
                                                //这是之前不存在的包，也就是新增的包,需要走安装流程
                                                String newMd5 = Md5Utils.getFileMd5(downloadedPackage);
                                                // A new package is saved under its local MD5 with
                                                // top priority and offline false, before its zip is
                                                // copied into the installed directory.
                                                PluginInfo pluginInfo = new PluginInfo();
                                                pluginInfo.url = "";
                                                pluginInfo.pluginName = packageName;
                                                pluginInfo.versionCode = capturedVersion;
                                                pluginInfo.priority = Integer.MAX_VALUE;//扩展优先级，设置最高
                                                pluginInfo.offline = false;
                                                pluginInfo.md5 = newMd5;//本地md5
                                                //保存插件信息
                                                PluginManager.getInstance().savePluginInfo(newMd5, pluginInfo);
                                                //将下载的包安装到安装目录
                                                FileUtils2.copyFile(downloadedPackage, new File(PathManager.getInstalledPath(), downloadedPackage.getName()));
                                                // The success toast for a new package goes through
                                                // PluginManager's task queue rather than being shown
                                                // here.
                                                PluginManager.getInstance().postTask(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "二维码包下载成功", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }

                            });
                        }

                        @Override
                        public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                            super.onFailed(downloadInfo, e);
                            // The failure toast comes after handleQrCodeUrl has already returned
                            // true.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "二维码包下载失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception while parsing, looking up the plugin or starting the download
                // shows the failure toast and returns false.
                e.printStackTrace();
                Toast.makeText(context, "二维码包下载失败", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
        return false;
    }

}
