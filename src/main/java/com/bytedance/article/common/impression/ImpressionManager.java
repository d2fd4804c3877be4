/*
 * Gathers impression records for items shown in views and turns them into report entries, one per
 * ImpressionGroup. addImpression makes or reuses one ImpressionState per item and hands it to the
 * view. It also files the item in its group's list and in a bounded per-group LruSet.
 * peekImpressions and pollImpressions walk each group's items and turn every valid record into a
 * JSON object. Each non-empty group array goes to the subclass's buildItem. Polling also resets
 * records and drops items that are idle and no longer in the group cache. startImpressions and
 * stopImpressions fan out to every registered view and then to the trackers map. The two data
 * observers make every view recheck after adapter changes.
 */
package com.bytedance.article.common.impression;

import android.database.DataSetObserver;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImpressionManager<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Object lock = new Object();
    /**
     * Keyed by ImpressionState. startTrackers and flushTrackers use only its keys and skip it
     * while it is null or empty.
     */
    private HashMap<ImpressionState, Object> trackers;
    /**
     * Items per group in insertion order, without duplicates. Only a clearing poll shrinks a list.
     */
    private Map<ImpressionGroup, List<ImpressionItem>> groupItems = new HashMap<>();
    /**
     * One set per group, sized by maxCacheSize. An item found in it at a clearing poll keeps its
     * state and list entry after its record is reported.
     */
    private Map<ImpressionGroup, LruSet<ImpressionItem>> groupCaches = new HashMap<>();
    /**
     * Keyed by item alone, so an item added under two groups shares one state and one record.
     */
    private Map<ImpressionItem, ImpressionState> itemStates = new HashMap<>();
    /**
     * Weak keys let views that are no longer referenced elsewhere drop out. Values are always
     * null, and only the key set is read.
     */
    public WeakHashMap<ImpressionLifecycle, Object> viewTrackers = new WeakHashMap<>();
    /**
     * Merged into each report after the item's own extras, so these values win on shared keys.
     */
    private WeakHashMap<ImpressionItem, JSONObject> itemExtras = new WeakHashMap<>();
    /**
     * Marks every registered view for recheck on a data change, the same as adapterDataObserver
     * does.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5202).isSupported) {
                return;
            }
            for (ImpressionLifecycle view : viewTrackers.keySet()) {
                view.onImpressionPause();
            }
        }
    };
    /**
     * Every notification ends in notifyViewsChanged. Positions, counts and payloads are ignored,
     * and all registered views are marked for recheck.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5203).isSupported) {
                return;
            }
            super.onChanged();
            notifyViewsChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this,
                    changeQuickRedirect, false, 5206).isSupported) {
                return;
            }
            super.onItemRangeChanged(positionStart, itemCount);
            notifyViewsChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount), payload}, this,
                    changeQuickRedirect, false, 5209).isSupported) {
                return;
            }
            super.onItemRangeChanged(positionStart, itemCount, payload);
            notifyViewsChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this,
                    changeQuickRedirect, false, 5207).isSupported) {
                return;
            }
            super.onItemRangeInserted(positionStart, itemCount);
            notifyViewsChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this,
                    changeQuickRedirect, false, 5204).isSupported) {
                return;
            }
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyViewsChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition),
                    new Integer(itemCount)}, this, changeQuickRedirect, false, 5205).isSupported) {
                return;
            }
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyViewsChanged();
        }

        private void notifyViewsChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5208).isSupported) {
                return;
            }
            for (ImpressionLifecycle view : viewTrackers.keySet()) {
                view.onImpressionPause();
            }
        }
    };
    /**
     * Capacity given to each per-group LruSet when it is first created.
     */
    private int maxCacheSize;

    public ImpressionManager(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    /**
     * Builds the pending report without resetting records or pruning items. A later poll therefore
     * returns these entries again, plus any new ones.
     */
    public List<T> peekImpressions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5221);
        if (result.isSupported) {
            return (List<T>) result.result;
        }
        return collectImpressions(false);
    }

    /**
     * Returns what peekImpressions would, but consumes it. Each checked record is reset, and idle
     * items outside the group cache are forgotten.
     */
    public List<T> pollImpressions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5210);
        if (result.isSupported) {
            return (List<T>) result.result;
        }
        return collectImpressions(true);
    }

    private List<T> collectImpressions(boolean clearLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(clearLog ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5244);
        if (result.isSupported) {
            return (List<T>) result.result;
        }
        List<T> ret = new ArrayList<>();
        // Iterates in HashMap key order, so groups come out in no fixed order.
        for (ImpressionGroup group : groupItems.keySet()) {
            // Items of the default group are tracked but never reported. Since collectGroup is
            // skipped for it, their records are never reset here.
            if ("__impression_default_group__".equals(group.getGroupName())) {
                continue;
            }

            JSONArray items = collectGroup(group, clearLog);
            // A group with no valid records gives no entry, and a null from buildItem is dropped
            // too.
            if (items.length() > 0) {
                T list = buildItem(group, items);
                if (list != null) {
                    ret.add(list);
                }
            }
        }
        return ret;
    }

    private JSONArray collectGroup(ImpressionGroup group, boolean clearLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group, new Byte(clearLog ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 5211);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray ret = new JSONArray();
        List<ImpressionItem> items = groupItems.get(group);
        if (items != null) {
            // Taken only when clearing. Below, it decides which idle items survive.
            Map<ImpressionItem, Object> cachedItems = null;
            if (clearLog) {
                LruSet<ImpressionItem> cache = groupCaches.get(group);
                if (cache != null) {
                    cachedItems = cache.snapshot();
                }
            }

            // Both clocks are read once, so every item in the group is converted with the same
            // offset.
            long lastExpose = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator<ImpressionItem> itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                ImpressionItem item = itemIterator.next();
                // check state
                ImpressionState state = itemStates.get(item);
                // Items whose state is gone, or whose record is still null because no flush has
                // been counted yet, are skipped untouched.
                if (state == null) {
                    continue;
                }
                ImpressionState.Record record = state.getCurrentRecord();
                if (record == null) {
                    continue;
                }

                // Subclass hook. It runs for every item that has a record, before validity is
                // judged.
                onItemChecked(item, state, clearLog);
                // A report needs a non-empty id, a state added with report true, and a positive
                // start time and total duration.
                boolean valid = !TextUtils.isEmpty(item.getImpressionId())
                        && state.isReportable()
                        && record.startTime > 0 && record.totalDuration > 0;
                if (valid) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("id", item.getImpressionId());
                        obj.put("type", item.getImpressionType());
                        // Converts the elapsed-realtime start to wall-clock seconds. With elapsed
                        // now 50000, start 20000 and wall clock 10000000 ms, time is (10000000 -
                        // 30000) / 1000 = 9970. A start not before now falls back to the current
                        // wall clock.
                        long interval = lastExpose > record.startTime
                                ? currentTimeMillis - (lastExpose - record.startTime) : currentTimeMillis;
                        obj.put("time", interval / 1000);
                        if (record.totalDuration > 0) {
                            obj.put("duration", record.totalDuration);
                        }
                        // Counted durations are always positive, so total differs from max only
                        // after two or more stretches. For example, 300 then 500 give duration 800
                        // and max_duration 500, while a single 400 gives only duration 400.
                        if (record.maxDuration > 0 && record.totalDuration != record.maxDuration) {
                            obj.put("max_duration", record.maxDuration);
                        }

                        // Extras are copied over the base fields, so a shared key such as id takes
                        // the last value written.
                        JSONObject extra = item.getImpressionExtras();
                        if (extra != null) {
                            Iterator<String> keys = extra.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                obj.put(key, extra.opt(key));
                            }
                        }

                        extra = itemExtras.get(item);
                        if (extra != null) {
                            Iterator<String> keys = extra.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                obj.put(key, extra.opt(key));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ret.put(obj);
                    // The record is always dropped after reporting. The state and list entry go
                    // too only when no timer runs and the item is not in the snapshot, or the
                    // group has no cache. Removal goes through the iterator so the loop stays
                    // valid.
                    if (clearLog) {
                        state.reset();
                        if (!state.isTiming()) { // no running tracker
                            if (cachedItems == null || !cachedItems.containsKey(item)) {
                                itemStates.remove(item);
                                itemIterator.remove();
                            }
                        }
                    }
                } else { // invalid record
                    // Invalid records are discarded under the same pruning rule, so they cannot be
                    // reported on a later poll.
                    if (clearLog) {
                        state.reset();
                        if (!state.isTiming()) { // no running tracker
                            if (cachedItems == null || !cachedItems.containsKey(item)) {
                                itemStates.remove(item);
                                itemIterator.remove();
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * build a single item
     */
    public abstract T buildItem(ImpressionGroup group, JSONArray items);

    /**
     * handle item here
     */
    public void onItemChecked(ImpressionItem item, ImpressionState state, boolean clearRecord) {
        // ignore
    }

    /**
     * Short form with no callbacks, report set to true and monitor level 0.
     */
    public void addImpression(ImpressionGroup group, ImpressionItem item, ImpressionLifecycle view) {
        if (PatchProxy.proxy(new Object[]{group, item, view}, this, changeQuickRedirect, false, 5227).isSupported) {
            return;
        }
        addImpression(group, item, view, null, null, true);
    }

    public void addImpression(ImpressionGroup group, ImpressionItem item,
                              ImpressionLifecycle view, VisibilityListener callback,
                              ImpressionExtraCallback extraCallback, boolean report) {
        if (PatchProxy.proxy(new Object[]{group, item, view, callback, extraCallback,
                new Byte(report ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5234).isSupported) {
            return;
        }
        addImpression(group, item, view, callback, extraCallback, report, 0);
    }

    public void addImpression(ImpressionGroup group, ImpressionItem item,
                              ImpressionLifecycle view, VisibilityListener callback,
                              ImpressionExtraCallback extraCallback,
                              boolean report, @MonitorLevel int monitorLevel) {
        if (PatchProxy.proxy(new Object[]{group, item, view, callback, extraCallback,
                new Byte(report ? (byte) 1 : (byte) 0), new Integer(monitorLevel)}, this, changeQuickRedirect,
                false, 5245).isSupported) {
            return;
        }
        // A null group, item or view makes the call a no-op.
        if (group != null && item != null && view != null) {
            ImpressionState state = itemStates.get(item);
            // Thresholds, monitor level and the report flag are fixed by an item's first add.
            // Later adds keep them even when they pass a different report value.
            if (state == null) {
                state = new ImpressionState.Builder()
                        .withMinValidDuration(item.getMinValidDuration())
                        .withMinViewabilityDuration(item.getMinViewablityDuration())
                        .withMinViewabilityPercentage(item.getMinViewabilityPercentage())
                        .withMonitorLevel(monitorLevel)
                        .withReportable(report)
                        .withCallback(callback)
                        .withExtraCallback(extraCallback)
                        .build();
                itemStates.put(item, state);
            } else {
                // existing state: refresh its callbacks
                state.setCallback(callback);
                state.setExtraCallback(extraCallback);
            }
            // The view receives the same state object that itemStates holds and that collectGroup
            // reads.
            view.setImpressionConfig(state);

            if (!viewTrackers.containsKey(view)) {
                viewTrackers.put(view, null);
            }

            List<ImpressionItem> items = groupItems.get(group);
            if (items == null) {
                items = new ArrayList<>();
                groupItems.put(group, items);
            }
            // contains compares with equals, so re-adding an equal item keeps one entry.
            if (!items.contains(item)) {
                items.add(item);
            }

            LruSet<ImpressionItem> cache = groupCaches.get(group);
            if (cache == null) {
                cache = new LruSet<>(maxCacheSize);
                groupCaches.put(group, cache);
            }
            // Every add, including a re-add, goes through the cache.
            cache.add(item);
        }
    }

    /**
     * Views are told to start first, and then the trackers map is started.
     */
    public void startImpressions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5217).isSupported) {
            return;
        }
        for(ImpressionLifecycle view : viewTrackers.keySet()) {
            view.onImpressionAttach();
        }
        startTrackers();
    }

    /**
     * Views are stopped before the trackers map is flushed.
     */
    public void stopImpressions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5231).isSupported) {
            return;
        }
        for(ImpressionLifecycle view : viewTrackers.keySet()) {
            view.onImpressionDetach();
        }
        flushTrackers();
    }

    public void startTrackers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5212).isSupported) {
            return;
        }
        if (trackers != null && !trackers.isEmpty()) {
            // The first start resets the record and starts the timer. Later calls go to pause(),
            // which resumes the timer.
            for(ImpressionState tracker : trackers.keySet()) {
                tracker.start();
            }
        }
    }

    public void flushTrackers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5222).isSupported) {
            return;
        }
        if (trackers != null && !trackers.isEmpty()) {
            for(ImpressionState tracker : trackers.keySet()) {
                // Each flush closes the current stretch and counts it if it passes the state's
                // minimum.
                tracker.flush();
            }
        }
    }

    /**
     * Marks the monitorLevel argument. It declares no members.
     */
    public @interface MonitorLevel {}
}
