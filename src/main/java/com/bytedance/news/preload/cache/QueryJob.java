/*
 * Runs the cache query described by the request's QueryPlan on the executor and reports back to
 * the dispatcher. It sets the retry count to 1 first, so any postStateChange it sends ends in a
 * plain completion. Status 0 looks up template entries in the database, removes their cached data
 * from the CacheStore and deletes the rows. Status 1 removes the request's own key from the store,
 * and anything else is reported as a failure.
 */
package com.bytedance.news.preload.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;

public class QueryJob extends PreloadTask {

    Future<?> future2;

    QueryJob(PreloadRequest2 request, PreloadDispatcher listener) {
        super(request, listener);
    }

    @Override
    public void run() {
        request.setRetryCount(1);
        // The cast throws ClassCastException unless the request is a PreloadRequest, the type that
        // carries the QueryPlan.
        PreloadRequest request = (PreloadRequest) this.request;
        QueryPlan reader = request.getReader();
        // A missing plan still counts as success, not failure.
        if (reader == null) {
            listener.postStateChange(request);
            return;
        }

        // 0: query and delete matching entries, 1: remove this request's key from the cache
        if (reader.getStatus() == 0) {
            saveResults(reader);
            listener.postStateChange(request);
        } else if (reader.getStatus() == 1 && reader.getCallback() != null) {
            // Reached only with status 1 and a non-null CacheStore; status 1 without a store falls
            // through to the failure branch.
            reader.getCallback().remove(request.getRequest());
            listener.postStateChange(request);
        } else {
            listener.postFailure(request);
        }
    }

    /**
     * Synchronized on this job instance, so it only serializes calls made on the same QueryJob.
     */
    private synchronized void saveResults(QueryPlan reader) {
        String key = reader.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        List<CacheEntry> list = queryResults(reader);
        if (isEmpty(list)) {
            return;
        }


        // Each entry owns two store records, one under the joined template id, tag and key and one
        // under its request URL, and both are removed.
        CacheStore cacheStore = reader.getCallback();
        if (cacheStore != null) {
            for (CacheEntry entry : list) {
                String bId = entry.templateId();
                String tId = entry.templateTag();
                String path = entry.templateKey();
                String url = entry.requestKey();


                String entryKey = PreloadUtil.joinKey(bId, tId, path);
                StringCacheKey cacheKey = new StringCacheKey(entryKey);
                cacheStore.remove(cacheKey);
                cacheStore.remove(new StringCacheKey(url));
            }
        }

        // Rows are deleted even when the plan has no CacheStore, in which case their store records
        // are left in place.
        TemplateStore.TemplateDao dao = TemplateStore.getInstance(PreloadCacheManager.getInstance()
                .getContext())
                .getDao();
        dao.deleteAll(list);
    }

    private List<CacheEntry> queryResults(QueryPlan reader) {
        String key = reader.getKey();
        List<String> vList = reader.getTags();
        String name = reader.getName();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<CacheEntry> results = new ArrayList<>();

        // The columns matched depend on what the plan fills in: name and tags query once per tag
        // by id, tag and name; name alone queries by id and name; tags alone query once per tag by
        // id and tag; neither queries by id only. For example, tags [a, b] with a name issue two
        // queries and concatenate their rows.
        if (!TextUtils.isEmpty(name) && !isEmpty(vList)) {
            for (String version : vList) {
                TemplateStore.TemplateDao dao = TemplateStore.getInstance(PreloadCacheManager.getInstance()
                        .getContext())
                        .getDao();
                List<CacheEntry> cacheEntries = dao.queryByTemplateIdTagAndKey(key, version, name);
                if (!isEmpty(cacheEntries)) {
                    results.addAll(cacheEntries);
                }
            }
        } else if (!TextUtils.isEmpty(name) && isEmpty(vList)) {
            TemplateStore.TemplateDao dao = TemplateStore.getInstance(PreloadCacheManager.getInstance()
                    .getContext())
                    .getDao();
            List<CacheEntry> cacheEntries = dao.queryByTemplateIdAndKey(key, name);
            if (!isEmpty(cacheEntries)) {
                results.addAll(cacheEntries);
            }

        } else if (!isEmpty(vList)) {

            for (String version : vList) {

                TemplateStore.TemplateDao dao = TemplateStore.getInstance(PreloadCacheManager.getInstance()
                        .getContext())
                        .getDao();
                List<CacheEntry> cacheEntries = dao.queryByTemplateIdAndTag(key, version);
                if (!isEmpty(cacheEntries)) {
                    results.addAll(cacheEntries);
                }
            }

        } else {
            TemplateStore.TemplateDao dao = TemplateStore.getInstance(PreloadCacheManager.getInstance()
                    .getContext())
                    .getDao();
            List<CacheEntry> cacheEntries = dao.queryByTemplateId(key);
            if (!isEmpty(cacheEntries)) {
                results.addAll(cacheEntries);
            }
        }

        // Empty rather than null once the key is present, even when nothing matched.
        return results;
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
