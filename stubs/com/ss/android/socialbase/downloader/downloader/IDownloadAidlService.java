// Stand-in for the socialbase downloader's download-service AIDL interface (outside code): the binder calls of the remote download service; the stub is a local binder.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.IDownloadAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadConfigAidl;
import com.ss.android.socialbase.downloader.depend.IDownloadEventAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotifierAidl;
import com.ss.android.socialbase.downloader.depend.IGlobalDownloadAidlListener;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskWrapper;

import java.util.List;

/**
 * Declares the remote download service's calls: enqueueing, pausing and cancelling tasks, looking
 * them up by id, URL, name, tag or directory, updating chunks, and listener, config and notifier
 * hooks, each of which may throw RemoteException. The nested Stub is unlike an AIDL-generated one.
 * It only returns itself from asBinder, and it has no interface descriptor, asInterface or
 * onTransact dispatch, so a call arriving over binder is never routed to these methods.
 */
public interface IDownloadAidlService extends IInterface {
    void enqueue(DownloadTaskWrapper downloadTask) throws RemoteException;

    void pause(int downloadId) throws RemoteException;

    void setPaused(int id, boolean paused) throws RemoteException;

    boolean canResume(int downloadId) throws RemoteException;

    void resume(int downloadId) throws RemoteException;

    void cancel(int id) throws RemoteException;

    void pauseAll() throws RemoteException;

    long getDownloadedBytes(int downloadId) throws RemoteException;

    int getStatus(int downloadId) throws RemoteException;

    boolean isDownloading(int downloadId) throws RemoteException;

    DownloadInfo getDownloadInfo(int downloadId) throws RemoteException;

    List<DownloadInfo> getDownloadInfosByName(String name) throws RemoteException;

    List<DownloadChunk> getChunks(int id) throws RemoteException;

    int getIdByUrlAndPath(String url, String path) throws RemoteException;

    DownloadInfo getDownloadInfoByUrlAndPath(String url, String path) throws RemoteException;

    List<DownloadInfo> getDownloadInfosByUrl(String url) throws RemoteException;

    List<DownloadInfo> getDownloadInfosByTag(String tag) throws RemoteException;

    List<DownloadInfo> getDownloadInfosByDirectory(String path) throws RemoteException;

    List<DownloadInfo> getAllDownloadInfos() throws RemoteException;

    void pauseTasks(List<String> downloadKeys) throws RemoteException;

    void cancelTasks(List<String> downloadKeys) throws RemoteException;

    void pauseWithOptions(int id, boolean force, boolean isMobilePass) throws RemoteException;

    void pauseWithFlag(int id, boolean force) throws RemoteException;

    void restart(int id) throws RemoteException;

    void enqueueWithListener(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean isWifiRequired) throws RemoteException;

    void reserveWithListener(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean mIgnoreExitEvent) throws RemoteException;

    void enqueueWithListenerAndFlags(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean isWifiRequired, boolean mIgnoreExitEvent) throws RemoteException;

    boolean addTask(DownloadInfo downloadTask) throws RemoteException;

    void setNotification(int id, Notification notification) throws RemoteException;

    void setBackgroundMode(boolean flag) throws RemoteException;

    boolean hasActiveTasks() throws RemoteException;

    void setTotalBytes(int id, long totalBytes) throws RemoteException;

    boolean hasPendingTasks() throws RemoteException;

    List<DownloadInfo> getDownloadInfosByKey(String key) throws RemoteException;

    boolean isTaskSuccessful(int id) throws RemoteException;

    void removeTaskRecord(int id) throws RemoteException;

    boolean isServiceBusy() throws RemoteException;

    void setTaskNotificationEnabled(int id, boolean enabled) throws RemoteException;

    int getGlobalTaskStatus(int id) throws RemoteException;

    void updateChunk(DownloadChunk chunk) throws RemoteException;

    boolean updateTaskInfo(DownloadInfo downloadTask) throws RemoteException;

    boolean isTaskPersisted(int downloadId) throws RemoteException;

    void deleteTaskFiles(int downloadId) throws RemoteException;

    void updateChunkOffset(int downloadId, int chunkIndex, long newOffset) throws RemoteException;

    void updateChunkRange(int id, int chunkIndex, int rangeIndex, long newRangeVal) throws RemoteException;

    void updateChunkProgress(int downloadId, int chunkIndex, int rangeIndex, int progress) throws RemoteException;

    boolean isTaskDeleted(int downloadId) throws RemoteException;

    void flushAll() throws RemoteException;

    void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void replaceChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void setDownloadListener(IGlobalDownloadAidlListener downloadListener) throws RemoteException;

    void setTaskPriority(int downloadId, int priority) throws RemoteException;

    IDownloadConfigAidl getDownloadConfig(int downloadId) throws RemoteException;

    IDownloadNotifierAidl getDownloadNotifier(int downloadId) throws RemoteException;

    void setDownloadConfig(int downloadId, IDownloadConfigAidl config) throws RemoteException;

    IDownloadEventAidlListener getDownloadEventListener(int downloadId) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadAidlService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
