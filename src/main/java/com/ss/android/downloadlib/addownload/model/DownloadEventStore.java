/*
 * Persists AdModel objects as JSON strings in a private SharedPreferences file, each under the
 * decimal form of its id, and reads them all back as a map. A single instance is shared through a
 * lazily created holder. Writes and removals each gather their changes in one editor, run as a
 * task handed to TaskExecutor, and finish with apply(). Reading happens on the caller's thread and
 * rebuilds models with AdModel.fromJson.
 */
package com.ss.android.downloadlib.addownload.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.TaskExecutor;
import com.ss.android.downloadlib.addownload.DownloadGlobals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadEventStore {

    private DownloadEventStore() {
    }

    public static DownloadEventStore getInstance() {
        return Holder.instance;
    }

    private SharedPreferences getPreferences() {
        return DownloadGlobals.getContext().getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new map on every call; an entry whose key is not a number, whose value is not valid
     * JSON, or whose id is not positive is skipped, and the rest still load.
     */
    ConcurrentHashMap<Long, AdModel> loadAll() {
        ConcurrentHashMap<Long, AdModel> results = new ConcurrentHashMap<>();
        Map<String, ?> all = getPreferences().getAll();
        if (all == null) {
            return results;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                long modelKey = Long.valueOf(entry.getKey());
                // getAll() returns values typed as unknown, so each is turned back into the JSON
                // text that saveAll wrote.
                String modelJson = String.valueOf(entry.getValue());
                AdModel model = AdModel.fromJson(new JSONObject(modelJson));
                if (modelKey > 0 && model != null) {
                    results.put(modelKey, model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Wraps one model in a list so single saves share the batching path; a null model is skipped
     * later inside the task.
     */
    public void save(AdModel adModel) {
        List<AdModel> models = new ArrayList<>();
        models.add(adModel);
        saveAll(models);
    }

    // Each model is stored as JSON under its id
    public synchronized void saveAll(Collection<AdModel> adModels) {
        // Returns before scheduling any task, so an empty call costs nothing.
        if (adModels == null || adModels.isEmpty()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPreferences().edit();
                for (AdModel adModel : adModels) {
                    if (adModel == null) {
                        continue;
                    }
                    // Models with id 0 are never stored, and a second model with the same id
                    // replaces the earlier JSON.
                    if (adModel.getId() != 0) {
                        editor.putString(String.valueOf(adModel.getId()), adModel.toJson().toString());
                    }
                }
                editor.apply();
            }
        }, true);
    }

    /**
     * Keys must be decimal id strings, matching what saveAll writes; a key that was never stored
     * changes nothing.
     */
    public void removeByKeys(final List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPreferences().edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                editor.apply();
            }
        }, true);
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        public static DownloadEventStore instance = new DownloadEventStore();
    }
}
