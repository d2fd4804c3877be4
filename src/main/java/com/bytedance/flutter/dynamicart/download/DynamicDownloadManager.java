/*
 * Runs one plugin download end to end and publishes its progress. downloadPlugin builds a
 * DownloadCallback bound to the plugin, sends a DownloadRequest to the downloader chosen in the
 * host config, and dispatches state 0. The callback turns progress into state 1, success into an
 * MD5 check that either installs the archive or deletes it, and failure into state 3; each stage
 * also sends a monitor report with the plugin name and version. Because the singleton's
 * constructor reads DynamicArt.getConfig(), DynamicArt.init must run before the first getInstance.
 */
package com.bytedance.flutter.dynamicart.download;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.http.PluginInfo;
import com.bytedance.flutter.dynamicart.log.DynamicArtLog;
import com.bytedance.flutter.dynamicart.manage.DynamicArtInstaller;
import com.bytedance.flutter.dynamicart.manage.PluginManager;
import com.bytedance.flutter.dynamicart.monitor.PluginMonitor;
import com.bytedance.flutter.dynamicart.state.PluginState;
import com.bytedance.flutter.dynamicart.state.StateDispatcher;
import com.bytedance.common.httpdns.NetworkUtils2;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class DynamicDownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = ("dynamicart-" + DynamicDownloadManager.class.getSimpleName());

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DynamicDownloadManager sInstance;

    private Application mApplication;

    public static DynamicDownloadManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9098);
        if (proxy.isSupported) {
            return (DynamicDownloadManager) proxy.result;
        }
        if (sInstance == null) {
            synchronized (DynamicDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DynamicDownloadManager();
                }
            }
        }
        return sInstance;
    }

    private DynamicDownloadManager() {
        // Kept only to read the network type for monitor reports.
        this.mApplication = DynamicArt.getConfig().getApplication();
    }

    public void downloadPlugin(final PluginInfo pluginInfo) {
        if (!PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 9102).isSupported) {
            final DownloadCallback callback = new DownloadCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Set in onStart; onSuccess subtracts it to get the download time, so a success
                // without a prior start would measure from zero.
                private long startTime;

                @Override
                public void onStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9090).isSupported) {
                        this.startTime = System.currentTimeMillis();
                        DynamicArtLog.debug(DynamicDownloadManager.TAG, "download start : " + pluginInfo.pluginName + " : " + pluginInfo.versionCode);
                        // Reports event 10000 with the start timestamp; the duration and network
                        // arguments are -1 at this point.
                        PluginMonitor.getInstance().report(10000, pluginInfo.pluginName, pluginInfo.versionCode, -1, -1, null, System.currentTimeMillis());
                    }
                }

                @Override
                public void onProgress(DownloadProgress progress) {
                    if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9091).isSupported) {
                        DynamicDownloadManager.this.onDownloadProgress(progress, pluginInfo);
                    }
                }

                @Override
                public void onSuccess(DownloadProgress progress) {
                    if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9093).isSupported) {
                        DynamicArtLog.debug(DynamicDownloadManager.TAG, "download onSuccessed : " + pluginInfo.pluginName + " : " + pluginInfo.versionCode);
                        // Elapsed time is taken here, before verification, so the reported
                        // duration covers only the download.
                        DynamicDownloadManager.this.onDownloadSuccess(progress, pluginInfo, System.currentTimeMillis() - this.startTime);
                    }
                }

                @Override
                public void onFailed(DownloadProgress progress) {
                    if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9092).isSupported) {
                        DynamicArtLog.debug(DynamicDownloadManager.TAG, "download onFailed : " + pluginInfo.pluginName + " : " + pluginInfo.versionCode, progress.exception);
                        // onDownloadFailed runs before the log and the host notice, so state 3 and
                        // the monitor report are published first.
                        DynamicDownloadManager.this.onDownloadFailed(pluginInfo, progress.exception, progress.errorCode);
                        DynamicArtLog.debugDynamicError("下载失败：" + pluginInfo.toString());
                        // The config's notifier forwards this to the host on the main thread,
                        // whichever thread the downloader calls back on.
                        DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("下载失败：" + pluginInfo.pluginName + "|" + pluginInfo.versionCode);
                    }
                }
            };
            // The zip name and downloaded directory used here must match what onDownloadSuccess
            // rebuilds to find the file for the MD5 check.
            DownloadRequest request = new DownloadRequest(pluginInfo.url, PathManager.buildZipName(pluginInfo.pluginName, pluginInfo.versionCode), PathManager.getDownloadedPath(), pluginInfo.wifiOnly, pluginInfo.backupUrls, callback);
            DynamicArt.getConfig().getDynamicDownloader().startDownload(request);
            // Dispatched after startDownload returns, so a downloader that calls back before
            // returning would publish later states ahead of this one.
            StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 0));
        }
    }

    private void onDownloadProgress(DownloadProgress progress, PluginInfo pluginInfo) {
        // A zero total, as when the downloader supplied no info, publishes nothing.
        if (!PatchProxy.proxy(new Object[]{progress, pluginInfo}, this, changeQuickRedirect, false, 9099).isSupported && progress.totalBytes != 0) {
            PluginState fromPlugin = PluginState.fromPlugin(pluginInfo, 1);
            fromPlugin.setTotalBytes(progress.totalBytes);
            fromPlugin.setBytesDownloaded(progress.currentBytes);
            StateDispatcher.getInstance().updateState(fromPlugin);
        }
    }

    private void onDownloadSuccess(DownloadProgress progress, PluginInfo pluginInfo, long consumeTime) {
        if (!PatchProxy.proxy(new Object[]{progress, pluginInfo, new Long(consumeTime)}, this, changeQuickRedirect, false, 9101).isSupported) {
            // Rebuilds the same path the request saved to, in PathManager's downloaded directory.
            File fileToVerify = new File(PathManager.getDownloadedPath(), PathManager.buildZipName(pluginInfo.pluginName, pluginInfo.versionCode));
            // The archive is only installed when its MD5 matches the expected one
            String realMd5 = com.bytedance.common.utility.Md5Utils.fileMd5(fileToVerify);
            // An empty or null hash fails the check; the comparison is exact, so letter case must
            // match too.
            if (!TextUtils.isEmpty(realMd5) && realMd5.equals(pluginInfo.md5)) {
                PluginMonitor.getInstance().report(11000, pluginInfo.pluginName, pluginInfo.versionCode, consumeTime, NetworkUtils2.getNetworkType(this.mApplication), null, System.currentTimeMillis());
                reportDownloadSuccess(progress, pluginInfo);
                // On a match the hash is saved with the plugin info, then older versions are
                // replaced by this file and the manager's tasks are reset, in that order.
                PluginManager.getInstance().savePluginInfo(realMd5, pluginInfo);
                DynamicArtInstaller.replaceOldVersions(pluginInfo.pluginName, fileToVerify);
                PluginManager.getInstance().resetTasks();
                return;
            }
            // Built only to be reported: the current stack is attached and the exception is never
            // thrown.
            RuntimeException exception = new RuntimeException("Check md5 failed. " + realMd5 + " != " + pluginInfo.md5);
            exception.setStackTrace(Thread.currentThread().getStackTrace());
            reportVerifyFailure(pluginInfo);
            PluginMonitor.getInstance().report(12001, pluginInfo.pluginName, pluginInfo.versionCode, -1, NetworkUtils2.getNetworkType(this.mApplication), exception, System.currentTimeMillis());
            // The mismatching archive is deleted; the result of delete is not checked.
            fileToVerify.delete();
            DynamicArtLog.debugDynamicError("MD5校验失败：" + pluginInfo.toString());
            DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("MD5失败：" + pluginInfo.pluginName + "|" + pluginInfo.versionCode);
        }
    }

    private void reportDownloadSuccess(DownloadProgress progress, PluginInfo pluginInfo) {
        if (!PatchProxy.proxy(new Object[]{progress, pluginInfo}, this, changeQuickRedirect, false, 9094).isSupported) {
            PluginState fromPlugin = PluginState.fromPlugin(pluginInfo, 2);
            fromPlugin.setTotalBytes(progress.totalBytes);
            fromPlugin.setBytesDownloaded(progress.currentBytes);
            StateDispatcher.getInstance().updateState(fromPlugin);
        }
    }

    private void reportDownloadError(PluginInfo pluginInfo, Exception error) {
        if (!PatchProxy.proxy(new Object[]{pluginInfo, error}, this, changeQuickRedirect, false, 9100).isSupported) {
            PluginState fromPlugin = PluginState.fromPlugin(pluginInfo, 3);
            // Every download error publishes code -100; the downloader's own code reaches only the
            // monitor report.
            fromPlugin.setErrorCode(-100);
            fromPlugin.setException(error);
            StateDispatcher.getInstance().updateState(fromPlugin);
        }
    }

    private void reportVerifyFailure(PluginInfo pluginInfo) {
        if (!PatchProxy.proxy(new Object[]{pluginInfo}, this, changeQuickRedirect, false, 9095).isSupported) {
            // Verification failure publishes state 8 with no byte counts.
            StateDispatcher.getInstance().updateState(PluginState.fromPlugin(pluginInfo, 8));
        }
    }

    private void onDownloadFailed(PluginInfo pluginInfo, Exception error, int errorCode) {
        if (!PatchProxy.proxy(new Object[]{pluginInfo, error, Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 9096).isSupported) {
            reportDownloadError(pluginInfo, error);
            // Example: downloader code 5 is reported as 11105, and code 0 as 12000.
            PluginMonitor.getInstance().report(toFailureCode(errorCode), pluginInfo.pluginName, pluginInfo.versionCode, -1, NetworkUtils2.getNetworkType(this.mApplication), error, System.currentTimeMillis());
        }
    }

    // Downloader error codes are offset by 11100; a zero code maps to the generic failure event
    private int toFailureCode(int errorCode) {
        if (errorCode == 0) {
            return 12000;
        }
        return 11100 + errorCode;
    }
}
