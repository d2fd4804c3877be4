/*
 * Mirrors download lifecycle callbacks onto a notification item kept by
 * DownloadNotificationManager and looked up by download id. Each callback runs the base listener's
 * handling first. It then passes a status code and the current DownloadInfo to updateNotification,
 * which copies total and downloaded bytes into the item and calls updateStatus. Progress callbacks
 * instead go to refreshNotificationProgress, which only sets byte counts. Subclasses supply items
 * through createNotification, which is called whenever the manager has none for the id. The
 * notification work is skipped when the info is null or canShowNotification is false.
 */
package com.ss.android.socialbase.downloader.depend;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.AbstractDownloadNotification;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;

public abstract class NotificationDownloadListener extends AbsDownloadListener implements DownloadInfoListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Called for a new item whenever the manager holds none for the download's id. Only
     * showNotification adds the created item to the manager.
     */
    public abstract AbstractDownloadNotification createNotification();

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onPrepare(DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72358).isSupported) {
            return;
        }
        super.onPrepare(downloadInfo);
        // showNotification runs first so that, for a new download, an item is registered before
        // updateNotification looks it up by id. This first status is passed with forceShow true.
        showNotification(downloadInfo);
        updateNotification(1, downloadInfo, null, true);
    }

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onStart(DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72365).isSupported) {
            return;
        }
        super.onStart(downloadInfo);
        // Start passes status 2, and forceShow is false here unlike in onPrepare.
        updateNotification(2, downloadInfo, null, false);
    }

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onProgress(DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72359).isSupported) {
            return;
        }
        super.onProgress(downloadInfo);
        // Progress changes byte counts only. The item's status is not updated on this path.
        refreshNotificationProgress(downloadInfo);
    }

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onPause(DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72360).isSupported) {
            return;
        }
        super.onPause(downloadInfo);
        // Pause is reported as status -2 with no exception.
        updateNotification(-2, downloadInfo, null, false);
    }

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onSuccessed(DownloadInfo downloadInfo) {
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72362).isSupported) {
            return;
        }
        super.onSuccessed(downloadInfo);
        updateNotification(-3, downloadInfo, null, false);
    }

    @Override // com.ss.android.socialbase.downloader.depend.AbsDownloadListener
    public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, baseException}, this, patchRedirect, false, 72363).isSupported) {
            return;
        }
        super.onFailed(downloadInfo, baseException);
        // The failure exception is forwarded so that updateStatus receives it together with status
        // -1.
        updateNotification(-1, downloadInfo, baseException, false);
    }

    /**
     * Finds or creates the item for this download. A new item is added to the manager and the
     * method returns without calling updateInfo. An existing item instead gets updateInfo with the
     * current info.
     */
    private void showNotification(DownloadInfo downloadInfo) {
        if (!PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72361).isSupported && downloadInfo != null && downloadInfo.canShowNotification()) {
            AbstractDownloadNotification item = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
            if (item == null) {
                item = createNotification();
                DownloadNotificationManager.getInstance().addNotification(item);
                return;
            }
            item.updateInfo(downloadInfo);
        }
    }

    private void updateNotification(int status, DownloadInfo downloadInfo, BaseException baseException, boolean forceShow) {
        // A status argument of 4 is ignored here. Infos whose own status is 4 are handled by
        // refreshNotificationProgress.
        if (PatchProxy.proxy(new Object[]{new Integer(status), downloadInfo, baseException, Byte.valueOf(forceShow ? (byte) 1 : 0)}, this, patchRedirect, false, 72366).isSupported || downloadInfo == null || !downloadInfo.canShowNotification() || status == 4) {
            return;
        }
        AbstractDownloadNotification item = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
        if (item == null) {
            // A new item from createNotification receives this update, but this method does not
            // add it to the manager.
            item = createNotification();
        }
        item.setTotalBytes(downloadInfo.getTotalBytes());
        // a finished download (-3) shows the full size as current progress
        if (status == -3) {
            item.setDownloadedBytes(downloadInfo.getTotalBytes());
        } else {
            // Example: status -2 with curBytes 300 of totalBytes 1000 sets total 1000 and
            // downloaded 300.
            item.setDownloadedBytes(downloadInfo.getCurBytes());
        }
        item.updateStatus(status, baseException, forceShow);
    }

    private void refreshNotificationProgress(DownloadInfo downloadInfo) {
        // Unlike updateNotification, this proceeds only when the info's own status equals 4. Any
        // other status leaves the item untouched.
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72367).isSupported || downloadInfo == null || !downloadInfo.canShowNotification() || downloadInfo.getStatus() != 4) {
            return;
        }
        AbstractDownloadNotification item = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
        if (item == null) {
            item = createNotification();
        }
        // Current and total bytes are set together, so the item never pairs a new current count
        // with an old total.
        item.setProgress(downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
    }

    @Override // com.ss.android.socialbase.downloader.depend.DownloadInfoListener
    public void onDownloadInfo(DownloadInfo downloadInfo) {
        // An info marked isAutoInstallWithoutNotification skips the update entirely. Otherwise
        // status 11 is passed with forceShow true.
        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 72364).isSupported || downloadInfo == null || downloadInfo.isAutoInstallWithoutNotification()) {
            return;
        }
        updateNotification(11, downloadInfo, null, true);
    }
}
