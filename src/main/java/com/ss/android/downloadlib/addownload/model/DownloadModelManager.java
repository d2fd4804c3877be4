/*
 * Keeps per-id state for ad downloads in four concurrent maps: download configs, action callbacks,
 * state views and AdModels. Only the AdModels are persisted. putAdModel writes through to
 * DownloadEventStore, removeAdModels deletes from it, and loadCachedModels merges stored models
 * into memory once. The lookups scan the AdModel values in turn and return the first match.
 * buildModelBundle gathers the entries for one id into a ServiceInfo and fills in defaults where
 * they are missing.
 */
package com.ss.android.downloadlib.addownload.model;

import android.text.TextUtils;

import com.ss.android.download.api.listener.DefaultAdSettings;
import com.ss.android.download.api.listener.DownloadActionCallback;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.listener.DownloadEventModel;
import com.ss.android.download.api.listener.DownloadStateView;
import com.ss.android.downloadad.api.model.DownloadModel;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.TaskExecutor;
import com.ss.android.downloadlib.exception.ExceptionMonitor;
import com.ss.android.downloadlib.utils.JsonUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadModelManager {

    /**
     * Volatile so the unlocked first check in loadCachedModels sees a true value set by another
     * thread.
     */
    public volatile boolean loaded;

    private DownloadModelManager() {
        downloadInfos = new ConcurrentHashMap<>();
        eventListeners = new ConcurrentHashMap<>();
        adListeners = new ConcurrentHashMap<>();
        adModels = new ConcurrentHashMap<>();
    }

    /**
     * Safe to call repeatedly; only the first task that gets the lock does the merge, and later
     * tasks return early.
     */
    public void loadCachedModels() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Fast path that skips taking the lock once loading is done.
                if (loaded) {
                    return;
                }
                // persisted models are merged into memory only once
                synchronized (DownloadModelManager.class) {
                    // Checked again under the lock because two tasks can both pass the first check
                    // before either sets the flag.
                    if (loaded) {
                        return;
                    }
                    // Stored copies fill only ids not already in memory, so a newer putAdModel is
                    // never overwritten.
                    for (Map.Entry<Long, AdModel> entry : DownloadEventStore.getInstance().loadAll().entrySet()) {
                        adModels.putIfAbsent(entry.getKey(), entry.getValue());
                    }
                    loaded = true;
                }
            }
        }, true);
    }

    public static DownloadModelManager getInstance() {
        return DownloadModelManager.Holder.instance;
    }

    private static class Holder {
        public static DownloadModelManager instance = new DownloadModelManager();
    }

    /**
     * Entries are keyed by the config's timestamp, and getDownloadInfo looks them up by the same
     * long, so the timestamp acts as the download id. The app info also receives that timestamp
     * and the subtitle.
     */
    public void putDownloadInfo(DownloadConfig downloadConfig) {
        if (downloadConfig != null) {
            downloadInfos.put(downloadConfig.getTimestamp(), downloadConfig);
            if (downloadConfig.getAppInfo() != null) {
                downloadConfig.getAppInfo().setTimestamp(downloadConfig.getTimestamp());
                downloadConfig.getAppInfo().setSubtitle(downloadConfig.getSubtitle());
            }
        }
    }

    /**
     * A null listener is ignored and leaves any existing entry in place; a second listener for the
     * same id replaces the first.
     */
    public void putEventListener(long downloadId, DownloadActionCallback eventListener) {
        if (eventListener != null) {
            eventListeners.put(downloadId, eventListener);
        }
    }

    public void putAdListener(long downloadId, DownloadStateView downloadDownloadStateView) {
        if (downloadDownloadStateView != null) {
            adListeners.put(downloadId, downloadDownloadStateView);
        }
    }

    /**
     * The memory map changes at once, while the stored copy is written later by the scheduled
     * task. A model with id 0 stays in memory but is never stored, because saveAll skips it.
     */
    public synchronized void putAdModel(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        adModels.put(adModel.getId(), adModel);
        DownloadEventStore.getInstance().save(adModel);
    }

    public DownloadConfig getDownloadInfo(long downloadId) {
        return downloadInfos.get(downloadId);
    }

    public DownloadActionCallback getEventListener(long downloadId) {
        return eventListeners.get(downloadId);
    }

    public DownloadStateView getAdListener(long downloadId) {
        return adListeners.get(downloadId);
    }

    public AdModel getAdModel(long downloadId) {
        return adModels.get(downloadId);
    }

    /**
     * Returns the live map, so changes made by the caller affect every lookup.
     */
    public ConcurrentHashMap<Long, AdModel> getAdModels() {
        return adModels;
    }

    /**
     * ConcurrentHashMap iteration order is unspecified, so when several models share a tag, any
     * one of them may be returned.
     */
    public AdModel findAdModelByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        for (AdModel model : adModels.values()) {
            if (model != null && tag.equals(model.getTag())) {
                return model;
            }
        }
        return null;
    }

    public AdModel findAdModelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (AdModel model : adModels.values()) {
            if (model != null && url.equals(model.getDownloadUrl())) {
                return model;
            }
        }
        return null;
    }

    // Matches by download id first, then by the model id stored in the info's extra, then by url
    public AdModel findAdModelByInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }
        for (AdModel model : adModels.values()) {
            if (model != null && model.getDownloadId() == downloadInfo.getId()) {
                return model;
            }
        }
        if (!TextUtils.isEmpty(downloadInfo.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(downloadInfo.getExtra());
                // A zero result skips the id scan and goes straight to the url match.
                long modelId = JsonUtils.getLong(jsonObject, "extra");
                if (modelId != 0) {
                    for (AdModel model : adModels.values()) {
                        if (model != null && model.getId() == modelId) {
                            return model;
                        }
                    }
                    // Recorded when the extra names a model id that is not in memory; the url
                    // match below still runs.
                    ExceptionMonitor.getInstance().record("getNativeModelByInfo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TextUtils.equals treats two nulls as equal, so a model with no url matches an info whose
        // url is also null.
        for (AdModel model : adModels.values()) {
            if (model != null && TextUtils.equals(model.getDownloadUrl(), downloadInfo.getUrl())) {
                return model;
            }
        }
        return null;
    }

    public AdModel findAdModelByDownloadId(int downloadId) {
        for (AdModel model : adModels.values()) {
            if (model != null && model.getDownloadId() == downloadId) {
                return model;
            }
        }
        return null;
    }

    /**
     * downloadConfig may be null, but eventModel and adSettings are never null: fresh default
     * objects replace missing entries.
     */
    public ServiceInfo buildModelBundle(long downloadId) {
        ServiceInfo bundle = new ServiceInfo();
        bundle.downloadId = downloadId;
        bundle.downloadConfig = getDownloadInfo(downloadId);
        bundle.eventModel = getEventListener(downloadId);
        if (bundle.eventModel == null) {
            bundle.eventModel = new DownloadEventModel();
        }
        bundle.adSettings = getAdListener(downloadId);
        if (bundle.adSettings == null) {
            bundle.adSettings = new DefaultAdSettings();
        }
        return bundle;
    }

    /**
     * Leaves adModels and the stored copies untouched; removeAdModels clears those.
     */
    public void removeModels(long downloadId) {
        downloadInfos.remove(downloadId);
        eventListeners.remove(downloadId);
        adListeners.remove(downloadId);
    }

    /**
     * Changes matching models in place and returns them keyed by id, for example two models on
     * oldUrl give a map of size 2. The new url is not written to DownloadEventStore here.
     */
    public Map<Long, AdModel> updateModelsByUrl(String oldUrl, String newUrl) {
        Map<Long, AdModel> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(oldUrl) || TextUtils.isEmpty(newUrl)) {
            return resultMap;
        }
        for (AdModel model : adModels.values()) {
            if (model == null) {
                continue;
            }
            if (TextUtils.equals(model.getDownloadUrl(), oldUrl)) {
                model.setDownloadUrl(newUrl);
                resultMap.put(model.getId(), model);
            }
        }
        return resultMap;
    }

    /**
     * Only configs that are DownloadModel instances carry a url, so other DownloadConfig entries
     * are left unchanged.
     */
    public void updateDownloadInfosByUrl(String oldUrl, String newUrl) {
        if (TextUtils.isEmpty(oldUrl) || TextUtils.isEmpty(newUrl)) {
            return;
        }
        for (DownloadConfig model : downloadInfos.values()) {
            if (model instanceof DownloadModel) {
                if (TextUtils.equals(((DownloadModel) model).getDownloadUrl(), oldUrl)) {
                    ((DownloadModel) model).setDownloadUrl(newUrl);
                }
            }
        }
    }

    /**
     * Ids become decimal strings to match the keys saveAll writes. Memory is cleared at once,
     * while storage is cleared by a later task.
     */
    public synchronized void removeAdModels(List<Long> modelIds) {
        List<String> keys = new ArrayList<>();
        for (long key : modelIds) {
            keys.add(String.valueOf(key));
            adModels.remove(key);
        }
        DownloadEventStore.getInstance().removeByKeys(keys);
    }

    /**
     * Keyed by config timestamp, which getDownloadInfo and buildModelBundle treat as the download
     * id.
     */
    private final ConcurrentHashMap<Long, DownloadConfig> downloadInfos;
    private final ConcurrentHashMap<Long, DownloadActionCallback> eventListeners;
    private final ConcurrentHashMap<Long, DownloadStateView> adListeners;
    /**
     * Holds models from putAdModel plus those merged by loadCachedModels; the find methods scan
     * it.
     */
    public final ConcurrentHashMap<Long, AdModel> adModels;
}
