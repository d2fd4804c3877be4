/*
 * Implements Downloader2 by forwarding each call to one of three collaborators taken from
 * DownloaderFactory in the constructor. A DownloadRecordStore handles per-id records, listeners,
 * flags and pause, resume and restart. A DownloadDataStore holds DownloadInfo lists and chunk
 * data. A DownloadService starts and stops tasks and manages notifications and the foreground
 * state. Each overridden method that has a body first passes its arguments to PatchProxy.proxy
 * with its own id; if the result is supported, the patched value is returned and the body is
 * skipped. Record-store and service calls are null-guarded and fall back to 0, false or null.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadExtra;
import com.ss.android.socialbase.downloader.depend.DownloadListenerHolder;
import com.ss.android.socialbase.downloader.depend.DownloadMonitorListener;
import com.ss.android.socialbase.downloader.depend.GlobalDownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.ss.android.socialbase.downloader.downloader.Downloader2;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.socialbase.downloader.downloader.NotifyStateManager;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorHelper;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadGlobalSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.FeatureFlags;

import java.util.Iterator;
import java.util.List;

public class DownloadManagerProxy implements Downloader2 {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Source of chunk lists and stored DownloadInfo; some methods null-check it before use and
    * others call it directly.
    */
   private final DownloadDataStore downloadCache;
   /**
    * Record store for listeners, flags, per-id state and pause, resume and restart; every use
    * below checks it for null first.
    */
   private final DownloadRecordStore downloadHandler;
   /**
    * Either the shared or the independent download service, chosen once by the constructor flag.
    */
   private final DownloadService downloadService;
   /**
    * Read once from the global "service_alive" setting, default false; only isAllDownloadsPaused
    * consults it.
    */
   private final boolean serviceAlive;

   public DownloadManagerProxy() {
      // Uses the shared download service.
      this(false);
   }

   public DownloadManagerProxy(boolean useIndependentService) {
      // Both stores come from the factory whatever the flag; only the service choice depends on
      // useIndependentService.
      this.downloadHandler = DownloaderFactory.getDownloadRecordStore();
      this.downloadCache = DownloaderFactory.getDownloadDataStore();
      if (!useIndependentService) {
         this.downloadService = DownloaderFactory.getDownloadService();
      } else {
         this.downloadService = DownloaderFactory.getIndependentDownloadService();
      }

      this.serviceAlive = DownloadGlobalSetting.getGlobal().getBoolean("service_alive", false);
   }

   @Override
   public void addDownloadListener(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag) {
      // Booleans are boxed as Byte 1 or 0 in the patch argument array, here and in every other
      // method with boolean parameters.
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(listenerKey), listener, type, new Byte((byte)(flag ? 1 : 0))}, this, patchRedirect, false, 73101).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            handler.addDownloadListener(downloadId, listenerKey, listener, type, flag);
         }

      }
   }

   @Override
   public void addDownloadListenerWithOptions(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag, boolean secondFlag) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(listenerKey), listener, type, new Byte((byte)(flag ? 1 : 0)), new Byte((byte)(secondFlag ? 1 : 0))}, this, patchRedirect, false, 73150).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Same as addDownloadListener, but both flags go to the six-argument overload of the
            // record store.
            handler.addDownloadListener(downloadId, listenerKey, listener, type, flag, secondFlag);
         }

      }
   }

   @Override
   public void removeDownloadsByUrls(List<String> keys) {
      if (!PatchProxy.proxy(new Object[]{keys}, this, patchRedirect, false, 73130).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // The key list goes to the record store's cancelAll; with no store the call does
            // nothing.
            handler.cancelAll(keys);
         }

      }
   }

   @Override
   public void retryDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73131).isSupported) {
         // Only cancels this id's notification through DownloadNotificationManager; no store or
         // service is called.
         DownloadNotificationManager.getInstance().cancel(downloadId);
      }
   }

   @Override
   public void clearAllDownloads() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73145).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Clears everything held by the record store.
            handler.clearAll();
         }

      }
   }

   @Override
   public void pauseAllDownloads() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73135).isSupported) {
         // Clears the whole data store; the record store and service are not touched.
         this.downloadCache.clearAll();
      }
   }

   @Override
   public boolean isDownloadInfoRunnable(DownloadInfo info) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 73118);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         boolean cleaned;
         // A null info returns false without touching any file or flag.
         if (info == null) {
            return false;
         } else {
            // cleanDownloadFile decides from the status, save path and file name; the flags are
            // updated only when it reports true.
            cleaned = DownloadUtils.cleanDownloadFile(info.getStatus(), info.getSavePath(), info.getName());
            if (cleaned) {
               // With feature flag 33554432 on, both flags are written through
               // setDownloadFlags(id, true, false); otherwise the single-flag
               // updateDownloadFlag(id, true) path is used.
               if (FeatureFlags.isEnabled(33554432)) {
                  this.setDownloadFlags(info.getId(), true, false);
               } else {
                  this.updateDownloadFlag(info.getId(), true);
               }
            }

            // The cleanup result is returned whichever flag path ran.
            return cleaned;
         }
      }
   }

   @Override
   public void deleteDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73139).isSupported) {
         // Removes only the chunk list for this id; its DownloadInfo is left alone.
         this.downloadCache.removeChunkList(downloadId);
      }
   }

   @Override
   public boolean isDownloadFinished(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73136);
      // The answer is whatever removeDownloadInfo reports for this id.
      return result.isSupported ? (Boolean)result.result : this.downloadCache.removeDownloadInfo(downloadId);
   }

   @Override
   public int getDownloadIdByUrlAndPath(String url, String savePath) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url, savePath}, this, patchRedirect, false, 73095);
      // The id is computed from the url and save path by DownloaderFactory, not looked up in a
      // store.
      return result.isSupported ? (Integer)result.result : DownloaderFactory.getDownloadId(url, savePath);
   }

   @Override
   public List<DownloadChunk> getDownloadChunks(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73099);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         return this.downloadCache.getChunkList(downloadId);
      }
   }

   @Override
   public long getDownloadTotalBytes(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73111);
      if (result.isSupported) {
         return (Long)result.result;
      } else {
         DownloadDataStore cache = this.downloadCache;
         // A missing data store or an unknown id both give 0.
         if (cache == null) {
            return 0L;
         } else {
            DownloadInfo info = cache.getDownloadInfo(downloadId);
            if (info == null) {
               return 0L;
            } else {
               int chunkCount = info.getChunkCount();
               // A download with zero or one chunk reports curBytes from its DownloadInfo
               // directly.
               if (chunkCount <= 1) {
                  return info.getCurBytes();
               } else {
                  // Only trust the chunk sum when every chunk is present
                  List<DownloadChunk> chunks = this.downloadCache.getChunkList(downloadId);
                  // Example: chunkCount 3 but only 2 stored chunks gives 0; with all 3 present,
                  // their bytes are summed by sumChunkBytes.
                  return chunks != null && chunks.size() == chunkCount ? DownloadUtils.sumChunkBytes(chunks) : 0L;
               }
            }
         }
      }
   }

   @Override
   public DownloadCallback getDownloadCallback(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73137);
      if (result.isSupported) {
         // The patched result is cast to DownloadExtra, and the record store's getDownloadExtra
         // answers otherwise.
         return (DownloadExtra)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         return handler == null ? null : handler.getDownloadExtra(downloadId);
      }
   }

   @Override
   public DownloadListenerHolder getDownloadListenerHolder(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73144);
      if (result.isSupported) {
         return (DownloadSettings)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         DownloadSettings settings = null;
         if (handler != null) {
            settings = handler.getDownloadSettings(downloadId);
         }

         // A missing store and missing settings for the id both fall back to DownloaderFactory's
         // default settings.
         return settings == null ? DownloaderFactory.getDefaultDownloadSettings() : settings;
      }
   }

   @Override
   public int getDownloadStatus(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73151);
      if (result.isSupported) {
         return (Integer)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler == null) {
            // A status of 0 is returned when there is no store or no info for the id.
            return 0;
         } else {
            DownloadInfo info = handler.getInfo(downloadId);
            return info == null ? 0 : info.getStatus();
         }
      }
   }

   @Override
   public DownloadInfo getDownloadInfo(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73134);
      if (result.isSupported) {
         return (DownloadInfo)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         return handler == null ? null : handler.getInfo(downloadId);
      }
   }

   @Override
   public DownloadInfo getDownloadInfoByUrlAndPath(String url, String savePath) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url, savePath}, this, patchRedirect, false, 73110);
      // Computes the id from url and path, then goes through getDownloadInfo, which makes its own
      // patch check and record-store lookup.
      return result.isSupported ? (DownloadInfo)result.result : this.getDownloadInfo(DownloaderFactory.getDownloadId(url, savePath));
   }

   @Override
   public List<DownloadInfo> getDownloadInfosByTag(String key) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 73128);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         // Lookups by key and by url use the record store; lookups by name, path and directory use
         // the data store.
         return handler == null ? null : handler.getInfosByKey(key);
      }
   }

   @Override
   public List<DownloadInfo> getDownloadInfosByName(String name) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, patchRedirect, false, 73152);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadDataStore cache = this.downloadCache;
         // Returns null when the data store is absent.
         return cache == null ? null : cache.getInfosByName(name);
      }
   }

   @Override
   public List<DownloadInfo> getDownloadInfosByPath(String path) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 73107);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadDataStore cache = this.downloadCache;
         return cache == null ? null : cache.getInfosByPath(path);
      }
   }

   @Override
   public List<DownloadInfo> getDownloadInfosByDirectory(String target) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, this, patchRedirect, false, 73121);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadDataStore cache = this.downloadCache;
         // The directory string is passed to the data store's getInfosByTarget.
         return cache == null ? null : cache.getInfosByTarget(target);
      }
   }

   @Override
   public List<DownloadInfo> getDownloadInfosByUrl(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 73141);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         return handler == null ? null : handler.getInfosByUrl(url);
      }
   }

   @Override
   public List<DownloadInfo> getAllDownloadInfos() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73129);
      if (result.isSupported) {
         return (List)result.result;
      } else {
         DownloadDataStore cache = this.downloadCache;
         // Returns null when the data store is absent.
         return cache == null ? null : cache.getAllDownloadInfos();
      }
   }

   @Override
   public int getDownloadErrorCode(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73148);
      // Answered by NotifyStateManager's notify state for the id, not by either store.
      return result.isSupported ? (Integer)result.result : NotifyStateManager.getInstance().getNotifyState(downloadId);
   }

   @Override
   public UriResolver getUriResolver(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73123);
      if (result.isSupported) {
         return (UriResolver)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         return handler == null ? null : handler.getUriResolver(downloadId);
      }
   }

   @Override
   public boolean isDownloadSupportResume(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73119);
      // True exactly when the data store reports chunks for this id.
      return result.isSupported ? (Boolean)result.result : this.downloadCache.hasChunks(downloadId);
   }

   @Override
   public boolean hasActiveDownloads() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73120);
      // Delegates to the data store's hasRunningTask, not to the service.
      return result.isSupported ? (Boolean)result.result : this.downloadCache.hasRunningTask();
   }

   @Override
   public boolean isDownloadInfoValid(DownloadInfo info) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 73126);
      // The result is whatever putDownloadInfo returns for this info.
      return result.isSupported ? (Boolean)result.result : this.downloadCache.putDownloadInfo(info);
   }

   @Override
   public boolean isQueueEmpty() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73100);
      // Answered by DownloaderFactory.isDownloaderReady.
      return result.isSupported ? (Boolean)result.result : DownloaderFactory.isDownloaderReady();
   }

   @Override
   public boolean isDownloadPaused(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73143);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         // False when there is no record store.
         return handler != null ? handler.isPaused(downloadId) : false;
      }
   }

   @Override
   public boolean isDownloadInProgress(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73097);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         return handler != null ? handler.isRunning(downloadId) : false;
      }
   }

   @Override
   public boolean isAllDownloadsPaused() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73122);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         // True only when "service_alive" was on at construction and the service exists and
         // reports itself alive; every other case gives false.
         if (this.serviceAlive) {
            DownloadService service = this.downloadService;
            if (service != null && service.isServiceAlive()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public boolean isAnyDownloadRunning() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 73098);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         DownloadService service = this.downloadService;
         boolean running = false;
         if (service != null) {
            // False when there is no service; otherwise the service's own running state.
            running = service.isServiceRunning();
         }

         return running;
      }
   }

   @Override
   public boolean isDownloadCompleted(int downloadId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73146);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         DownloadRecordStore handler = this.downloadHandler;
         // Answered by the record store's isStarted; false without a store.
         return handler != null ? handler.isStarted(downloadId) : false;
      }
   }

   @Override
   public void updateDownloadStatus(int downloadId, int event) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(event)}, this, patchRedirect, false, 73108).isSupported) {
         // Each non-null monitor listener gets onNotify(event, downloadId); the argument order is
         // the reverse of this method's parameters.
         if (DownloaderFactory.getMonitorListeners() != null) {
            Iterator iterator = DownloaderFactory.getMonitorListeners().iterator();

            while(iterator.hasNext()) {
               DownloadMonitorListener listener = (DownloadMonitorListener)iterator.next();
               if (listener != null) {
                  listener.onNotify(event, downloadId);
               }
            }
         }

      }
   }

   @Override
   public void stopDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73153).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Pauses through the record store; the service is not called.
            handler.pause(downloadId);
         }

      }
   }

   @Override
   public void pauseDownloadsByUrls(List<String> keys) {
      if (!PatchProxy.proxy(new Object[]{keys}, this, patchRedirect, false, 73117).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // The key list goes to the record store's pauseAll.
            handler.pauseAll(keys);
         }

      }
   }

   @Override
   public void registerDownloadCallback(GlobalDownloadCallback listener) {
      if (!PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 73112).isSupported) {
         // The callback is registered globally with DownloaderFactory, not on this instance.
         DownloaderFactory.registerListener(listener);
      }
   }

   @Override
   public void resumeAllDownloads() {
   }

   @Override
   public void removeDownloadListener(int downloadId, int listenerKey, IDownloadListener listener, ListenerType type, boolean flag) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(listenerKey), listener, type, new Byte((byte)(flag ? 1 : 0))}, this, patchRedirect, false, 73127).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Mirrors the five-argument addDownloadListener with the same arguments.
            handler.removeDownloadListener(downloadId, listenerKey, listener, type, flag);
         }

      }
   }

   @Override
   public void removeDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73114).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Removes the task for this id through the record store's removeTask.
            handler.removeTask(downloadId);
         }

      }
   }

   @Override
   public void updateDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, patchRedirect, false, 73116).isSupported) {
         // Replaces the whole stored chunk list for the id with the given list.
         this.downloadCache.replaceChunkList(downloadId, chunks);
      }
   }

   @Override
   public void restartDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73140).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Restarts through the record store; without a store the call does nothing.
            handler.restart(downloadId);
         }

      }
   }

   @Override
   public void resumeDownload(int downloadId) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, patchRedirect, false, 73138).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Resumes through the record store; without a store the call does nothing.
            handler.resume(downloadId);
         }

      }
   }

   @Override
   public void saveDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, patchRedirect, false, 73147).isSupported) {
         // Saves the given list through the data store's saveChunks, unlike updateDownloadChunks,
         // which replaces the list.
         this.downloadCache.saveChunks(downloadId, chunks);
      }
   }

   @Override
   public void updateDownloadSegmentOffset(int downloadId, int chunkIndex, long bytes) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(chunkIndex), new Long(bytes)}, this, patchRedirect, false, 73142).isSupported) {
         // Offset update for one chunk, addressed by download id and chunk index.
         this.downloadCache.updateChunkOffset(downloadId, chunkIndex, bytes);
      }
   }

   @Override
   public void updateDownloadSegmentBytes(int downloadId, int chunkIndex, int hostChunkIndex, long bytes) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(chunkIndex), new Integer(hostChunkIndex), new Long(bytes)}, this, patchRedirect, false, 73102).isSupported) {
         // Offset update for a sub-chunk, addressed by its own index and the index of its host
         // chunk.
         this.downloadCache.updateSubChunkOffset(downloadId, chunkIndex, hostChunkIndex, bytes);
      }
   }

   @Override
   public void updateDownloadSegment(int downloadId, int chunkIndex, int hostChunkIndex, int value) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(chunkIndex), new Integer(hostChunkIndex), new Integer(value)}, this, patchRedirect, false, 73149).isSupported) {
         // The int value is passed to the data store's setChunkRange for that chunk and host
         // chunk.
         this.downloadCache.setChunkRange(downloadId, chunkIndex, hostChunkIndex, value);
      }
   }

   @Override
   public void setDownloadCallback(int downloadId, DownloadCallback extra) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), extra}, this, patchRedirect, false, 73103).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Stores the callback on the record store for this id.
            handler.setDownloadExtra(downloadId, extra);
         }

      }
   }

   @Override
   public void setDownloadPaused(int downloadId, boolean flag) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte((byte)(flag ? 1 : 0))}, this, patchRedirect, false, 73104).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // The flag is handed to the record store's setFlag.
            handler.setFlag(downloadId, flag);
         }

      }
   }

   @Override
   public void setDownloadFlags(int downloadId, boolean flag, boolean secondFlag) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte((byte)(flag ? 1 : 0)), new Byte((byte)(secondFlag ? 1 : 0))}, this, patchRedirect, false, 73133).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // Both flags go to the record store in one setFlags call; isDownloadInfoRunnable uses
            // this path when its feature flag is on.
            handler.setFlags(downloadId, flag, secondFlag);
         }

      }
   }

   @Override
   public void setDownloadNotification(int downloadId, Notification notification) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), notification}, this, patchRedirect, false, 73105).isSupported) {
         DownloadService service = this.downloadService;
         if (service != null) {
            // The notification goes to the service; without a service it is dropped.
            service.setNotification(downloadId, notification);
         }

      }
   }

   @Override
   public void setDownloadEnabled(int downloadId, boolean enabled) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte((byte)(enabled ? 1 : 0))}, this, patchRedirect, false, 73113).isSupported) {
         // Handled entirely by NotifyStateManager, independent of the stores.
         NotifyStateManager.getInstance().setNotifyEnabled(downloadId, enabled);
      }
   }

   @Override
   public void setNetworkFlags(boolean flag, boolean foreground) {
      if (!PatchProxy.proxy(new Object[]{new Byte((byte)(flag ? 1 : 0)), new Byte((byte)(foreground ? 1 : 0))}, this, patchRedirect, false, 73096).isSupported) {
         DownloadService service = this.downloadService;
         if (service != null) {
            // Only the foreground value is forwarded; the first flag is not used.
            service.setServiceForeground(foreground);
         }

      }
   }

   @Override
   public void submitDownloadTask(DownloadTask task) {
      if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 73106).isSupported) {
         DownloadService service = this.downloadService;
         if (service != null) {
            // With a service present the task is started there and nothing is reported.
            service.startDownloadTask(task);
         } else if (task != null) {
            // Without a service the task is not started; error 1003 is reported with the task's
            // monitor depend and info, using the info's status, or 0 when the info is null.
            DownloadMonitorHelper.reportError(task.getMonitorDepend(), task.getDownloadInfo(), new BaseException(1003, "downloadServiceHandler is null"), task.getDownloadInfo() != null ? task.getDownloadInfo().getStatus() : 0);
         }

      }
   }

   @Override
   public void cancelDownloadTask(DownloadTask task) {
      if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 73132).isSupported) {
         DownloadService service = this.downloadService;
         if (service != null) {
            // Stops the task through the service; without a service nothing happens.
            service.stopDownloadTask(task);
         }

      }
   }

   @Override
   public void setDownloadTotalBytes(int downloadId, long bytes) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Long(bytes)}, this, patchRedirect, false, 73124).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            // The byte count goes to the record store's updateBytes.
            handler.updateBytes(downloadId, bytes);
         }

      }
   }

   @Override
   public void saveDownloadChunk(DownloadChunk chunk) {
      if (!PatchProxy.proxy(new Object[]{chunk}, this, patchRedirect, false, 73125).isSupported) {
         // Passes a single updated chunk to the data store's onChunkUpdated.
         this.downloadCache.onChunkUpdated(chunk);
      }
   }

   /**
    * Not part of Downloader2; isDownloadInfoRunnable calls it when its feature flag is off.
    */
   public void updateDownloadFlag(int downloadId, boolean flag) {
      if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte((byte)(flag ? 1 : 0))}, this, patchRedirect, false, 73115).isSupported) {
         DownloadRecordStore handler = this.downloadHandler;
         if (handler != null) {
            handler.updateDownloadFlag(downloadId, flag);
         }

      }
   }

   @Override
   public void saveDownloadInfo(DownloadInfo info) {
      if (!PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 73109).isSupported) {
         // Saves the info through the data store's saveDownloadInfoQuietly.
         this.downloadCache.saveDownloadInfoQuietly(info);
      }
   }
}
