/*
 * Serves the download engine to remote callers through Binder. Each stub method packs its
 * arguments into an Object array and passes it to PatchProxy.proxy with the shared static
 * patchRedirect. Only when the returned result is not supported does the call reach the local
 * Downloader2 built in the constructor. Listener and config arguments arrive as AIDL interfaces
 * and go through IPCUtils.convert before reaching the downloader, and the config, notifier and
 * event getters convert the downloader's results back the other way. Two methods skip the
 * downloader and use the NotifyStateManager singleton. When the downloader is null, queries return
 * false, 0, 0L or null and commands do nothing.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.os.RemoteException;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.depend.IDownloadAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadConfigAidl;
import com.ss.android.socialbase.downloader.depend.IDownloadEventAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotifierAidl;
import com.ss.android.socialbase.downloader.depend.IGlobalDownloadAidlListener;
import com.ss.android.socialbase.downloader.downloader.NotifyStateManager;
import com.ss.android.socialbase.downloader.downloader.IDownloadAidlService;
import com.ss.android.socialbase.downloader.downloader.Downloader2;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskWrapper;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.IPCUtils;

import java.util.List;

/**
 * Binder stub that forwards each remote call to a local download proxy.
 * Every method first gives a hotfix patch the chance to handle the call.
 */
public class RemoteDownloadImpl extends IDownloadAidlService.Stub {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class, and shared by
     * all instances because it is static.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives every forwarded call except the two notification-state methods; it is final, so it
     * keeps the object set in the constructor.
     */
    private final Downloader2 downloader;
    /**
     * Holds the simple class name, resolved once when the class loads.
     */
    private static final String logTag = RemoteDownloadImpl.class.getSimpleName();

    public RemoteDownloadImpl() {
        // Each stub instance creates and holds its own DownloadManagerProxy, passing true to its
        // constructor.
        this.downloader = new DownloadManagerProxy(true);
    }

    @Override
    public void enqueue(DownloadTaskWrapper downloadTask) throws RemoteException {
        // A supported patch result ends the call before the downloader is touched, and a null
        // downloader also makes the enqueue a no-op. Otherwise the AIDL task wrapper is converted
        // to its local form and submitted.
        if (PatchProxy.proxy(new Object[]{downloadTask}, this, patchRedirect, false, 73001).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.submitDownloadTask(IPCUtils.convert(downloadTask));
    }

    @Override
    public void pause(int downloadId) throws RemoteException {
        // The int id is boxed so it fits in the Object array a patch receives. Pausing is carried
        // out by the proxy's stopDownload.
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73023).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.stopDownload(downloadId);
    }

    @Override
    public void setPaused(int id, boolean paused) throws RemoteException {
        // Booleans are boxed as a Byte, 1 for true and 0 for false. For example, setPaused(5,
        // true) offers {5, (byte) 1} to the patch.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Byte(paused ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72977).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.setDownloadPaused(id, paused);
    }

    @Override
    public boolean canResume(int downloadId) throws RemoteException {
        // Value-returning methods keep the patch result so that, when it is supported, its boxed
        // result can be cast and unwrapped. A result of any other type would fail the cast with
        // ClassCastException.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 72970);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            // Without a downloader, the task is reported as not resumable.
            return false;
        }
        return this.downloader.isDownloadSupportResume(downloadId);
    }

    @Override
    public void resume(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73008).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.resumeDownload(downloadId);
    }

    @Override
    public void cancel(int id) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 73010).isSupported || this.downloader == null) {
            return;
        }
        // Cancelling maps to deleteDownload on the proxy. The method returns nothing, so the
        // remote caller cannot tell from it whether the id existed.
        this.downloader.deleteDownload(id);
    }

    @Override
    public void pauseAll() throws RemoteException {
        // With no parameters, the patch receives an empty Object array.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73016).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.pauseAllDownloads();
    }

    @Override
    public long getDownloadedBytes(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 72981);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.downloader == null) {
            // Without a downloader, zero bytes are reported.
            return 0L;
        }
        // The returned count comes from the proxy's getDownloadTotalBytes for this id.
        return this.downloader.getDownloadTotalBytes(downloadId);
    }

    @Override
    public int getStatus(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73021);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.downloader == null) {
            // Without a downloader, callers see a status of 0.
            return 0;
        }
        return this.downloader.getDownloadStatus(downloadId);
    }

    @Override
    public boolean isDownloading(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73017);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // Answered by the proxy's isDownloadInProgress.
        return this.downloader.isDownloadInProgress(downloadId);
    }

    @Override
    public DownloadInfo getDownloadInfo(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73004);
        if (proxy.isSupported) {
            // The patch's Object result is cast to DownloadInfo; a null result passes through the
            // cast unchanged.
            return (DownloadInfo) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        return this.downloader.getDownloadInfo(downloadId);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByName(String name) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, patchRedirect, false, 73012);
        if (proxy.isSupported) {
            // The patch result is cast to a raw List, so its element type is not checked here.
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            // Returns null rather than an empty list when there is no downloader, so remote
            // callers must handle null.
            return null;
        }
        return this.downloader.getDownloadInfosByName(name);
    }

    @Override
    public List<DownloadChunk> getChunks(int id) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 72972);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // The chunk list comes from getDownloadChunks for this id.
        return this.downloader.getDownloadChunks(id);
    }

    @Override
    public int getIdByUrlAndPath(String url, String path) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, path}, this, patchRedirect, false, 72968);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.downloader == null) {
            // Without a downloader, 0 is returned as the id.
            return 0;
        }
        // Both strings are passed in the same order, url first and path second.
        return this.downloader.getDownloadIdByUrlAndPath(url, path);
    }

    @Override
    public DownloadInfo getDownloadInfoByUrlAndPath(String url, String path) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, path}, this, patchRedirect, false, 72974);
        if (proxy.isSupported) {
            return (DownloadInfo) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        return this.downloader.getDownloadInfoByUrlAndPath(url, path);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByUrl(String url) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 73022);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // Lookup by URL goes through getDownloadInfosByUrl.
        return this.downloader.getDownloadInfosByUrl(url);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByTag(String tag) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, patchRedirect, false, 72991);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // Lookup by tag goes through getDownloadInfosByTag.
        return this.downloader.getDownloadInfosByTag(tag);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByDirectory(String path) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 72995);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // The directory path goes to getDownloadInfosByDirectory.
        return this.downloader.getDownloadInfosByDirectory(path);
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72998);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // Lists every task the proxy knows, with no filter argument.
        return this.downloader.getAllDownloadInfos();
    }

    @Override
    public void pauseTasks(List<String> downloadKeys) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{downloadKeys}, this, patchRedirect, false, 72986).isSupported || this.downloader == null) {
            return;
        }
        // The whole list of strings is passed as-is to pauseDownloadsByUrls; no empty or null
        // check is done here.
        this.downloader.pauseDownloadsByUrls(downloadKeys);
    }

    @Override
    public void cancelTasks(List<String> downloadKeys) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{downloadKeys}, this, patchRedirect, false, 72999).isSupported || this.downloader == null) {
            return;
        }
        // The keys go to removeDownloadsByUrls unchanged.
        this.downloader.removeDownloadsByUrls(downloadKeys);
    }

    @Override
    public void pauseWithOptions(int id, boolean force, boolean isMobilePass) throws RemoteException {
        // The two booleans become two Bytes in parameter order. For example, pauseWithOptions(3,
        // true, false) offers {3, (byte) 1, (byte) 0}.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Byte(force ? (byte) 1 : (byte) 0), new Byte(isMobilePass ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 73002).isSupported || this.downloader == null) {
            return;
        }
        // setDownloadFlags receives both flags as given.
        this.downloader.setDownloadFlags(id, force, isMobilePass);
    }

    @Override
    public void pauseWithFlag(int id, boolean force) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Byte(force ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72984).isSupported || this.downloader == null) {
            return;
        }
        // The third argument is fixed to false, so when no patch intercepts, pauseWithFlag(id, f)
        // reaches the proxy exactly as pauseWithOptions(id, f, false) would.
        this.downloader.setDownloadFlags(id, force, false);
    }

    @Override
    public void restart(int id) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 72983).isSupported || this.downloader == null) {
            return;
        }
        // Forwarded to restartDownload.
        this.downloader.restartDownload(id);
    }

    @Override
    public void enqueueWithListener(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean isWifiRequired) throws RemoteException {
        // The patch array holds five entries in parameter order, with the Wi-Fi flag as a Byte.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(listenerId), downloadListener, new Integer(flag), new Byte(isWifiRequired ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72969).isSupported || this.downloader == null) {
            return;
        }
        // The AIDL listener is adapted by IPCUtils.convert and the int flag is mapped by
        // DownloadUtils.toListenerType. Both then reach addDownloadListener together with the ids
        // and the Wi-Fi flag.
        this.downloader.addDownloadListener(id, listenerId, IPCUtils.convert(downloadListener), DownloadUtils.toListenerType(flag), isWifiRequired);
    }

    @Override
    public void reserveWithListener(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean mIgnoreExitEvent) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(listenerId), downloadListener, new Integer(flag), new Byte(mIgnoreExitEvent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 73014).isSupported || this.downloader == null) {
            return;
        }
        // This entry point forwards to removeDownloadListener. It uses the same listener and flag
        // conversions as enqueueWithListener, with mIgnoreExitEvent as the final argument.
        this.downloader.removeDownloadListener(id, listenerId, IPCUtils.convert(downloadListener), DownloadUtils.toListenerType(flag), mIgnoreExitEvent);
    }

    @Override
    public void enqueueWithListenerAndFlags(int id, int listenerId, IDownloadAidlListener downloadListener, int flag, boolean isWifiRequired, boolean mIgnoreExitEvent) throws RemoteException {
        // The six-element patch array keeps parameter order, and each of the two booleans becomes
        // a Byte.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(listenerId), downloadListener, new Integer(flag), new Byte(isWifiRequired ? (byte) 1 : (byte) 0), new Byte(mIgnoreExitEvent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72989).isSupported || this.downloader == null) {
            return;
        }
        // Passes both booleans through, Wi-Fi flag first, to addDownloadListenerWithOptions.
        this.downloader.addDownloadListenerWithOptions(id, listenerId, IPCUtils.convert(downloadListener), DownloadUtils.toListenerType(flag), isWifiRequired, mIgnoreExitEvent);
    }

    @Override
    public boolean addTask(DownloadInfo downloadTask) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadTask}, this, patchRedirect, false, 72987);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // The boolean returned is the proxy's isDownloadInfoValid result for the given info.
        return this.downloader.isDownloadInfoValid(downloadTask);
    }

    @Override
    public void setNotification(int id, Notification notification) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id), notification}, this, patchRedirect, false, 72978).isSupported || this.downloader == null) {
            return;
        }
        // The Notification is handed to setDownloadNotification as received.
        this.downloader.setDownloadNotification(id, notification);
    }

    @Override
    public void setBackgroundMode(boolean flag) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72996).isSupported || this.downloader == null) {
            return;
        }
        // The first argument to setNetworkFlags is always true here, and only the second comes
        // from the caller. So setBackgroundMode(false) sends (true, false).
        this.downloader.setNetworkFlags(true, flag);
    }

    @Override
    public boolean hasActiveTasks() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72971);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // Answered by hasActiveDownloads on the proxy.
        return this.downloader.hasActiveDownloads();
    }

    @Override
    public void setTotalBytes(int id, long totalBytes) throws RemoteException {
        // The long byte count is boxed as a Long for the patch array.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Long(totalBytes)}, this, patchRedirect, false, 72992).isSupported || this.downloader == null) {
            return;
        }
        this.downloader.setDownloadTotalBytes(id, totalBytes);
    }

    @Override
    public boolean hasPendingTasks() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72973);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // The result comes from isAnyDownloadRunning.
        return this.downloader.isAnyDownloadRunning();
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByKey(String key) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 72979);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // The key string is passed to getDownloadInfosByPath.
        return this.downloader.getDownloadInfosByPath(key);
    }

    @Override
    public boolean isTaskSuccessful(int id) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 73015);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // Answered by isDownloadCompleted for this id.
        return this.downloader.isDownloadCompleted(id);
    }

    @Override
    public void removeTaskRecord(int id) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 73000).isSupported || this.downloader == null) {
            return;
        }
        // Forwarded to removeDownload.
        this.downloader.removeDownload(id);
    }

    @Override
    public boolean isServiceBusy() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72990);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // The result is the proxy's isAllDownloadsPaused value.
        return this.downloader.isAllDownloadsPaused();
    }

    @Override
    public void setTaskNotificationEnabled(int id, boolean enabled) throws RemoteException {
        // This method has no null check on the downloader because it does not use it. The state is
        // written to the NotifyStateManager singleton.
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72982).isSupported) {
            return;
        }
        NotifyStateManager.getInstance().setNotifyEnabled(id, enabled);
    }

    @Override
    public int getGlobalTaskStatus(int id) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 73018);
        // Written as one conditional. A supported patch result is unboxed; otherwise the state for
        // this id is read from the same singleton that setTaskNotificationEnabled writes to.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : NotifyStateManager.getInstance().getNotifyState(id);
    }

    @Override
    public void updateChunk(DownloadChunk chunk) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{chunk}, this, patchRedirect, false, 72993).isSupported || this.downloader == null) {
            return;
        }
        // A single chunk is passed to saveDownloadChunk.
        this.downloader.saveDownloadChunk(chunk);
    }

    @Override
    public boolean updateTaskInfo(DownloadInfo downloadTask) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadTask}, this, patchRedirect, false, 72994);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // The boolean comes from isDownloadInfoRunnable on the given info.
        return this.downloader.isDownloadInfoRunnable(downloadTask);
    }

    @Override
    public boolean isTaskPersisted(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73006);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // Answered by the proxy's isDownloadPaused.
        return this.downloader.isDownloadPaused(downloadId);
    }

    @Override
    public void deleteTaskFiles(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73009).isSupported || this.downloader == null) {
            return;
        }
        // Forwarded to retryDownload with the same id.
        this.downloader.retryDownload(downloadId);
    }

    @Override
    public void updateChunkOffset(int downloadId, int chunkIndex, long newOffset) throws RemoteException {
        // The patch array holds the id, the chunk index and the offset boxed as a Long.
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(chunkIndex), new Long(newOffset)}, this, patchRedirect, false, 73013).isSupported || this.downloader == null) {
            return;
        }
        // The new offset goes to updateDownloadSegmentOffset in the same order.
        this.downloader.updateDownloadSegmentOffset(downloadId, chunkIndex, newOffset);
    }

    @Override
    public void updateChunkRange(int id, int chunkIndex, int rangeIndex, long newRangeVal) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Integer(chunkIndex), new Integer(rangeIndex), new Long(newRangeVal)}, this, patchRedirect, false, 72976).isSupported || this.downloader == null) {
            return;
        }
        // Four values are passed in order: task id, chunk index, range index and the new long
        // value.
        this.downloader.updateDownloadSegmentBytes(id, chunkIndex, rangeIndex, newRangeVal);
    }

    @Override
    public void updateChunkProgress(int downloadId, int chunkIndex, int rangeIndex, int progress) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(chunkIndex), new Integer(rangeIndex), new Integer(progress)}, this, patchRedirect, false, 73020).isSupported || this.downloader == null) {
            return;
        }
        // The int progress is passed as the last argument to updateDownloadSegment.
        this.downloader.updateDownloadSegment(downloadId, chunkIndex, rangeIndex, progress);
    }

    @Override
    public boolean isTaskDeleted(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 72988);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.downloader == null) {
            return false;
        }
        // Answered by isDownloadFinished for this id.
        return this.downloader.isDownloadFinished(downloadId);
    }

    @Override
    public void flushAll() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73005).isSupported || this.downloader == null) {
            return;
        }
        // Forwarded to resumeAllDownloads, which takes no id.
        this.downloader.resumeAllDownloads();
    }

    @Override
    public void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, patchRedirect, false, 72985).isSupported || this.downloader == null) {
            return;
        }
        // The chunk list goes to saveDownloadChunks.
        this.downloader.saveDownloadChunks(downloadId, chunks);
    }

    @Override
    public void replaceChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, patchRedirect, false, 73019).isSupported || this.downloader == null) {
            return;
        }
        // The same id and list shape as updateChunks, but sent to updateDownloadChunks instead.
        this.downloader.updateDownloadChunks(downloadId, chunks);
    }

    @Override
    public void setDownloadListener(IGlobalDownloadAidlListener downloadListener) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{downloadListener}, this, patchRedirect, false, 73011).isSupported || this.downloader == null) {
            return;
        }
        // The global AIDL listener is adapted by IPCUtils.convert before registerDownloadCallback
        // receives it.
        this.downloader.registerDownloadCallback(IPCUtils.convert(downloadListener));
    }

    @Override
    public void setTaskPriority(int downloadId, int priority) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(priority)}, this, patchRedirect, false, 72980).isSupported || this.downloader == null) {
            return;
        }
        // The priority value is passed as the second argument to updateDownloadStatus.
        this.downloader.updateDownloadStatus(downloadId, priority);
    }

    @Override
    public IDownloadConfigAidl getDownloadConfig(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 72997);
        if (proxy.isSupported) {
            return (IDownloadConfigAidl) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // Here the conversion runs the other way: the local object from getDownloadCallback is
        // adapted to the AIDL config interface before it is returned to the remote caller.
        return IPCUtils.convert(this.downloader.getDownloadCallback(downloadId));
    }

    @Override
    public IDownloadNotifierAidl getDownloadNotifier(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73003);
        if (proxy.isSupported) {
            return (IDownloadNotifierAidl) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // The holder from getDownloadListenerHolder is converted into the AIDL notifier type.
        return IPCUtils.convert(this.downloader.getDownloadListenerHolder(downloadId));
    }

    @Override
    public void setDownloadConfig(int downloadId, IDownloadConfigAidl config) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), config}, this, patchRedirect, false, 72975).isSupported || this.downloader == null) {
            return;
        }
        // The AIDL config is converted to the local form before setDownloadCallback stores it for
        // this id.
        this.downloader.setDownloadCallback(downloadId, IPCUtils.convert(config));
    }

    @Override
    public IDownloadEventAidlListener getDownloadEventListener(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73007);
        if (proxy.isSupported) {
            return (IDownloadEventAidlListener) proxy.result;
        }
        if (this.downloader == null) {
            return null;
        }
        // The object from getUriResolver is converted into the AIDL event listener type returned
        // to the caller.
        return IPCUtils.convert(this.downloader.getUriResolver(downloadId));
    }
}
