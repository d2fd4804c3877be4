/*
 * Holds the state of one download's notification, such as task id, title, status, byte counts,
 * retry count, pause flag and start time, and leaves the reaction to status changes to a subclass
 * through onStatusChanged. Several methods first call PatchProxy.proxy, and when its result is
 * supported that result replaces the method body. Status changes go through updateStatus, which
 * calls onStatusChanged only when the status differs or force is set. setProgress always sets
 * status 4 and calls it. showNotification hands a built Notification to
 * DownloadNotificationManager under the task id.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractDownloadNotification {
    public static ChangeQuickRedirect patchRedirect;
    protected Notification notification;
    private int taskId;
    private String title;
    private int status;
    private long downloadedBytes;
    private long totalBytes;
    /**
     * Increments are atomic, so concurrent incrementRetryCount calls are each counted.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private long startTime;
    private boolean paused;

    public AbstractDownloadNotification(int taskId, String title) {
        this.taskId = taskId;
        this.title = title;
    }

    public void updateInfo(DownloadInfo downloadInfo) {
        if (!PatchProxy.proxy(new Object[]{downloadInfo}, this, patchRedirect, false, 73584).isSupported) {
            // A null info leaves the current id and title as they were.
            if (downloadInfo == null) {
                return;
            }
            this.taskId = downloadInfo.getId();
            this.title = downloadInfo.getTitle();
        }
    }

    public int getTaskId() {
        return this.taskId;
    }

    public long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getTitle() {
        return this.title;
    }

    public int getStatus() {
        return this.status;
    }

    public void updateStatus(int status, BaseException baseException, boolean notifyFlag) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(status), baseException, Byte.valueOf(notifyFlag ? (byte) 1 : 0)}, this, patchRedirect, false, 73591).isSupported) {
            // Passes force as false, so repeating the current status triggers no callback.
            updateStatus(status, baseException, notifyFlag, false);
        }
    }

    public void updateStatus(int status, BaseException baseException, boolean notifyFlag, boolean force) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(status), baseException, Byte.valueOf(notifyFlag ? (byte) 1 : 0), Byte.valueOf(force ? (byte) 1 : 0)}, this, patchRedirect, false, 73592).isSupported) {
            // Unchanged status is only propagated when forced
            if (force || this.status != status) {
                // The status is stored before the callback, so the subclass reads the new value
                // through getStatus. For example, with status 4, updateStatus(4, e, true) does
                // nothing, but adding force true runs onStatusChanged.
                this.status = status;
                onStatusChanged(baseException, notifyFlag);
            }
        }
    }

    public long getStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73588);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Lazily set on first access
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        return this.startTime;
    }

    public abstract void onStatusChanged(BaseException baseException, boolean notifyFlag);

    public void setProgress(long downloadedBytes, long totalBytes) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(downloadedBytes), Long.valueOf(totalBytes)}, this, patchRedirect, false, 73586).isSupported) {
            this.downloadedBytes = downloadedBytes;
            this.totalBytes = totalBytes;
            // Sets status 4 without the equality check, so every progress update calls
            // onStatusChanged with a null exception and notifyFlag false.
            this.status = 4;
            onStatusChanged(null, false);
        }
    }

    public void showNotification(Notification notification) {
        // Nothing is shown when taskId is 0 or the notification is null; otherwise the current
        // status is passed along with the task id.
        if (!PatchProxy.proxy(new Object[]{notification}, this, patchRedirect, false, 73585).isSupported && this.taskId != 0 && notification != null) {
            DownloadNotificationManager.getInstance().show(this.taskId, this.status, notification);
        }
    }

    public void incrementRetryCount() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73590).isSupported) {
            this.retryCount.incrementAndGet();
        }
    }

    public int getRetryCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73587);
        if (result.isSupported) {
            // When the result is supported, it is unboxed as an Integer in place of the counter's
            // value.
            return ((Integer) result.result).intValue();
        }
        return this.retryCount.get();
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
