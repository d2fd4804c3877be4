package com.evsaria.android.uikit.impression;

import com.ss.android.homed.pi_basemodel.jsondata.JsonArrayListener;
import com.ss.android.homed.pi_basemodel.jsondata.JsonHolder;
import com.ss.android.homed.pi_basemodel.jsondata.ListProvider;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects item impressions app-wide. Pages register a provider for their pending impressions;
 * a page that goes away hands its last ones over with cacheItems. flush drains everything and
 * gives the impression events, one JSON object each, to the callback in a single array.
 */
public class ImpressionManager2 {

    private static volatile ImpressionManager2 instance;

    private final List<ListProvider> providers = new ArrayList<>();
    private final List<JsonHolder> cachedItems = new ArrayList<>();
    private JsonArrayListener callback;

    public static ImpressionManager2 getInstance() {
        if (instance == null) {
            synchronized (ImpressionManager2.class) {
                if (instance == null) {
                    instance = new ImpressionManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void setCallback(JsonArrayListener callback) {
        this.callback = callback;
    }

    public synchronized void addProvider(ListProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public synchronized void removeProvider(ListProvider provider) {
        providers.remove(provider);
    }

    /**
     * Keeps impressions that no provider will report any more until the next flush.
     */
    public synchronized void cacheItems(List<JsonHolder> items) {
        if (items != null) {
            cachedItems.addAll(items);
        }
    }

    /**
     * Drains the cached impressions and every provider's pending ones; nothing is sent when there
     * are none or no callback is set (the drained impressions are then dropped).
     */
    public void flush() {
        List<JsonHolder> holders = new ArrayList<>();
        JsonArrayListener listener;
        synchronized (this) {
            holders.addAll(cachedItems);
            cachedItems.clear();
            long now = System.currentTimeMillis();
            for (ListProvider provider : new ArrayList<>(providers)) {
                List<JsonHolder> items = provider.getItems(now, true);
                if (items != null) {
                    holders.addAll(items);
                }
            }
            listener = callback;
        }
        JSONArray events = new JSONArray();
        for (JsonHolder holder : holders) {
            if (holder == null || holder.array == null) {
                continue;
            }
            for (int i = 0; i < holder.array.length(); i++) {
                try {
                    events.put(holder.array.get(i));
                } catch (JSONException ignored) {
                }
            }
        }
        if (listener != null && events.length() > 0) {
            listener.onArray(events);
        }
    }
}
