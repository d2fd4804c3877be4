/*
 * Default DynamicDownloader built on the Downloader builder. startDownload copies a
 * DownloadRequest's URL, name, Wi-Fi policy, save path and backup URLs into one download with five
 * retries and a fixed plugin MIME type, and turns each listener event into a DownloadProgress for
 * the request's callback. downloadToCache makes sure the downloaded directory exists, then
 * downloads the versioned archive name into it and hands the caller's listener straight to the
 * downloader.
 */
package com.bytedance.flutter.dynamicart.download;

import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.util.PathManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DefaultDynamicDownloader implements DynamicDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void startDownload(final DownloadRequest request) {
        if (!PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 9087).isSupported) {
            // Retry count and MIME type are fixed here whatever the request carries; DynamicArt
            // must be initialized so that getAppContext is non-null.
            Downloader.with(DynamicArt.getAppContext()).url(request.url).name(request.name).onlyWifi(request.onlyWifi).savePath(request.savePath).retryCount(5).mimeType("mime_type_plugin").backUpUrls(request.backupUrls).subThreadListener(new AbsDownloadListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart(DownloadInfo info) {
                    if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9086).isSupported) {
                        super.onStart(info);
                        DownloadProgress progress = new DownloadProgress();
                        if (info != null) {
                            progress.totalBytes = info.getTotalBytes();
                            progress.currentBytes = info.getCurBytes();
                        }
                        request.callback.onStart();
                    }
                }

                @Override
                public void onProgress(DownloadInfo info) {
                    if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9083).isSupported) {
                        super.onProgress(info);
                        // A null info leaves both byte counts at zero, which
                        // DynamicDownloadManager treats as nothing to publish.
                        DownloadProgress progress = new DownloadProgress();
                        if (info != null) {
                            progress.totalBytes = info.getTotalBytes();
                            progress.currentBytes = info.getCurBytes();
                        }
                        request.callback.onProgress(progress);
                    }
                }

                @Override
                public void onSuccessed(DownloadInfo info) {
                    if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9084).isSupported) {
                        super.onSuccessed(info);
                        DownloadProgress progress = new DownloadProgress();
                        if (info != null) {
                            progress.totalBytes = info.getTotalBytes();
                            progress.currentBytes = info.getCurBytes();
                        }
                        request.callback.onSuccess(progress);
                    }
                }

                @Override
                public void onFailed(DownloadInfo info, BaseException exception) {
                    if (!PatchProxy.proxy(new Object[]{info, exception}, this, changeQuickRedirect, false, 9085).isSupported) {
                        super.onFailed(info, exception);
                        DownloadProgress progress = new DownloadProgress();
                        if (info != null) {
                            progress.totalBytes = info.getTotalBytes();
                            progress.currentBytes = info.getCurBytes();
                        }
                        // Failures also carry the exception and its error code, which the manager
                        // maps to a monitor event number.
                        progress.exception = exception;
                        progress.errorCode = exception.getErrorCode();
                        request.callback.onFailed(progress);
                    }
                }
            }).download();
        }
    }

    @Override
    public void downloadToCache(String url, String packageName, int versionCode, AbsDownloadListener callback) {
        if (!PatchProxy.proxy(new Object[]{url, packageName, Integer.valueOf(versionCode), callback}, this, changeQuickRedirect, false, 9089).isSupported) {
            File file = new File(PathManager.getDownloadedPath());
            // A missing directory is created; an existing one is passed to FileUtils.b first, and
            // any exception from that is printed while the download still goes ahead.
            if (!file.exists()) {
                file.mkdirs();
            } else {
                try {
                    FileUtils.b(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // buildZipName is also what the manager uses for its requests and its MD5 check, so
            // one plugin and version name the same file in the downloaded directory.
            String zipName = PathManager.buildZipName(packageName, versionCode);
            // Unlike startDownload, Wi-Fi is never required and no backup URLs are given.
            Downloader.with(DynamicArt.getAppContext()).url(url).name(zipName).onlyWifi(false).savePath(file.getAbsolutePath()).retryCount(5).mimeType("mime_type_plugin").subThreadListener(callback).download();
        }
    }
}
