/*
 * Buffers crash-client events in memory, writes them to a file-backed store, and uploads stored
 * events in batches of ten. addEvent and addEvents append to a synchronized list and post a
 * background flush once it holds more than five events. flushPendingEvents moves the buffer into
 * the lazily created store, and recordEvent flushes the buffer before writing one timestamped
 * event directly. flushNow runs one shared FlushTask, which flushes the buffer, loads every stored
 * event, posts each batch and deletes the files of batches the server accepted. Every public entry
 * point does nothing while the static enabled flag is false, its initial value.
 */
package com.bytedance.crash.event;

import android.content.Context;

import com.bytedance.crash.CrashSdk;
import com.bytedance.crash.CrashGuard;
import com.bytedance.crash.runtime.RuntimeExecutor;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.UploadRequest;
import com.bytedance.crash.upload.UploadResponse;
import com.bytedance.crash.util.CollectionUtils;
import com.bytedance.crash.util.CrashDirs;
import com.bytedance.crash.util.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {
    /**
     * When PatchProxy.proxy on this redirect reports isSupported, each method returns at once,
     * with the proxy's result where it has one, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No code in this class sets it, so until it is set elsewhere, adds, flushes and uploads are
     * silently ignored.
     */
    public static boolean enabled = false;
    /**
     * Created once by getFlushTask; volatile so the double-checked creation publishes a fully
     * built task to other threads.
     */
    private static volatile Runnable flushTask;
    private static volatile EventStore<Event> store;
    /**
     * When null, getStore falls back to the SDK's application context to pick the event directory.
     */
    private static Context context;

    // init batch = 5, max batch = 10
    private static final List<Event> pendingEvents = Collections.synchronizedList(new ArrayList<Event>());

    private EventReporter() {
    }

    /**
     * Buffers the event without a timestamp and without touching the store. The test is size > 5,
     * so the sixth buffered event is the first to post a flush, and each later add posts another
     * until a flush empties the list; any exception from adding is swallowed.
     */
    public static void addEvent(Event event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8204).isSupported) {
            return;
        }
        if (enabled && event != null) {
            try {
                pendingEvents.add(event);
                if (pendingEvents.size() > 5) {
                    scheduleFlush();
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Same rule as addEvent, checked once after the whole list is appended: adding 4 events to a
     * buffer of 2 makes 6 and posts one flush. Null or empty lists are ignored; null elements are
     * kept here and skipped when flushed.
     */
    public static void addEvents(ArrayList<Event> events) {
        if (PatchProxy.proxy(new Object[]{events}, null, changeQuickRedirect, true, 8201).isSupported) {
            return;
        }
        if (enabled && !CollectionUtils.isEmpty(events)) {
            try {
                pendingEvents.addAll(events);
                if (pendingEvents.size() > 5) {
                    scheduleFlush();
                }
            } catch (Throwable e) {
            }
        }
    }


    public static void recordEvent(Event event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8196).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }

        // Buffered events are written first so they reach the store ahead of this one.
        flushPendingEvents();

        if (event != null) {
            // Only this path stamps the time; events added through addEvent keep whatever time
            // they already carry.
            event.eventTime = System.currentTimeMillis();
            EventStore<Event> store = getStore();
            store.save(event);
        }
    }

    /**
     * The posted task only moves the buffer into the store; it does not upload anything.
     */
    public static void scheduleFlush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8202).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }

        RuntimeExecutor.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8192).isSupported) {
                    return;
                }
                flushPendingEvents();
            }
        });
    }

    /**
     * The shared FlushTask runs on the calling thread, so the buffer write, the store scan and
     * every batch upload finish before this returns.
     */
    public static void flushNow() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8200).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }

        getFlushTask().run();
    }

    public static void flushPendingEvents() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8197).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }

        EventStore<Event> store = getStore();
        // The buffer is copied and cleared under its lock, so an event appended afterwards stays
        // buffered for the next flush and no event is taken by two flushes.
        List<Event> events;
        synchronized (pendingEvents) {
            events = new ArrayList<Event>(pendingEvents);
            pendingEvents.clear();
        }
        try {
            // The loop runs over a private copy, so events added during the writes cannot disturb
            // it.
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                if (event != null) {
                    store.save(event);
                }
            }
        } catch (Throwable e) {
        }
        // The buffer was cleared before saving, so events not yet written after a failed save are
        // dropped instead of retried.
    }

    /**
     * Double-checked lazy creation under the class lock: the first caller fixes the directory, and
     * later calls return the same store even if the context field changes.
     */
    private static EventStore<Event> getStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8198);
        if (result.isSupported) {
            return (EventStore<Event>) result.result;
        }
        if (store == null) {
            synchronized (EventReporter.class) {
                if (store == null) {
                    Context context = EventReporter.context == null ? CrashSdk.getApplicationContext() : EventReporter.context;
                    store = new FileEventStore(CrashDirs.getEventDir(context));
                }
            }
        }
        return store;
    }

    /**
     * A single FlushTask is shared by every caller, so its synchronized flushEvents lets only one
     * upload pass run at a time.
     */
    private static Runnable getFlushTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8203);
        if (result.isSupported) {
            return (Runnable) result.result;
        }
        if (flushTask == null) {
            synchronized (EventReporter.class) {
                if (flushTask == null) {
                    flushTask = new FlushTask();
                }
            }
        }
        return flushTask;
    }

    /**
     * Batches are sent one after another, and the files of each accepted batch are removed before
     * the next batch is sent.
     */
    private static class FlushTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8193).isSupported) {
                return;
            }
            flushEvents();
        }

        /**
         * Locks on the single task instance. Returns early when CrashGuard reports uploads
         * stopped, leaving stored events for a later pass.
         */
        private synchronized void flushEvents() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8195).isSupported) {
                return;
            }
            if (!enabled || CrashGuard.isUploadStopped()) {
                return;
            }

            // Buffered events are written first so this pass uploads them too.
            flushPendingEvents();
            EventStore<Event> store = getStore();
            // count() may answer from its cached file count, which spares a full load when nothing
            // is stored.
            if (store.count() <= 0) {
                return;
            }

            List<Event> events = store.loadAll();
            // batch upload, event size = 10
            if (!CollectionUtils.isEmpty(events)) {
                // Steps ten at a time, and subCount is the smaller of ten and what remains. With
                // 23 events the offsets 0, 10 and 20 give batches of 10, 10 and 3.
                for (int loadedCount = 0; loadedCount < events.size(); loadedCount += 10) {
                    JSONArray eventDatas = new JSONArray();
                    int subCount = events.size() - loadedCount > 10 ? 10 : events.size() - loadedCount;
                    // subList is a view of the loaded list, handed on so uploadBatch deletes
                    // exactly the files of this batch.
                    List<Event> subEvents = events.subList(loadedCount, subCount + loadedCount);
                    for (Event event : subEvents) {
                        if (event != null) {
                            eventDatas.put(event.toJSONObject());
                            Logger2.debug("event", event);
                        }
                    }
                    // The batch is posted even if all its entries were null, which sends an empty
                    // data array.
                    uploadBatch(eventDatas, subEvents);
                }
            }
        }

        /**
         * The batch is wrapped as a JSON object under the key data and posted compressed and
         * encrypted.
         */
        private void uploadBatch(JSONArray eventDatas, List<Event> events) {
            if (PatchProxy.proxy(new Object[]{eventDatas, events}, this, changeQuickRedirect, false, 8194).isSupported) {
                return;
            }
            if (!enabled) {
                return;
            }

            final JSONObject requestData = new JSONObject();
            EventStore<Event> store = getStore();
            try {
                requestData.put("data", eventDatas);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // OutOfMemoryError is caught apart from other failures: any other exception leaves
            // response null and oom false, so the files stay for the next pass.
            boolean oom = false;
            UploadResponse response = null;
            try {
                UploadRequest request = new UploadRequest.UploadRequestBuilder().url("https://collector.example/monitor/collect/c/crash_client_event").data(requestData.toString().getBytes()).compress(true).encrypt(true).build();
                response = CrashUploader.upload(request);
            } catch (OutOfMemoryError e) {
                oom = true;
            } catch (Throwable t) {
            }

            // the batch is dropped when uploaded, or when building it ran out of memory
            if (response != null && response.isValid()) {
                // A valid response that reports failure deletes nothing, so the batch is sent
                // again on the next flush.
                if (response.isSuccess()) {
                    store.saveAll(events);
                } else if (oom) {
                    store.saveAll(events);
                }
                // In debug mode the response JSON, or a note that it is missing, is logged, and
                // the device id is then added to that local object.
                if (CrashSdk.getConfigManager().isDebugMode()) {
                    JSONObject resultData = response.getJson();
                    if (resultData == null) {
                        resultData = new JSONObject();
                        Logger2.log((Object) ("response json is null"));
                    } else {
                        Logger2.log((Object) (resultData.toString()));
                    }
                    try {
                        resultData.put("device_id", CrashSdk.getCommonParams().getDeviceId());
                    } catch (JSONException e) {
                        Logger2.error(e);
                    }
                }
            } else {
                if (oom) {
                    store.saveAll(events);
                }
            }
        }
    }
}
