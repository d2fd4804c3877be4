/*
 * Holds the search keyword history as a KeywordsList cached in memory and stored as a JSON array
 * string in private SharedPreferences. loadHistory fills the cache; addHistory loads it on demand,
 * and clearHistory replaces it. Each change is saved first and then published to the callback as a
 * clone, not as the cached list itself.
 */
package com.ss.android.homed.pm_app_base.web.search.keywords;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evsaria.android.utils.common.AppContext2;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList;

import org.json.JSONArray;

/**
 * The search page's keyword history: kept in the app's preferences, newest first, one entry per
 * name. Every change is handed back to the HistoryCallback.
 */
public class KeywordsCacheManager {
    private static final String PREFS = "search_keywords_history";
    private static final String KEY = "history";

    public interface HistoryCallback {
        void onResult(KeywordsList keywordsList);
    }

    private final HistoryCallback callback;
    private KeywordsList history;

    public KeywordsCacheManager(HistoryCallback callback) {
        this.callback = callback;
    }

    private SharedPreferences prefs() {
        Application app = AppContext2.getApplication2();
        // Before the application is available this returns null, and the history then lives only
        // in memory.
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void loadHistory() {
        SharedPreferences prefs = prefs();
        KeywordsList list = new KeywordsList();
        if (prefs != null) {
            try {
                // A missing key reads as an empty array; malformed JSON is logged and leaves the
                // empty list.
                list = new KeywordsList(new JSONArray(prefs.getString(KEY, "[]")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        history = list;
        publish();
    }

    public void addHistory(KeywordsList.Keyword keyword) {
        if (keyword == null || keyword.getName() == null || keyword.getName().trim().isEmpty()) {
            return;
        }
        if (history == null) {
            // loadHistory publishes once on its own, so the first add notifies the callback twice.
            loadHistory();
        }
        // Keywords are equal by name, so the earlier entry of the same name gives way to this one.
        history.remove(keyword);
        history.add(0, keyword);
        save();
        publish();
    }

    public void clearHistory() {
        history = new KeywordsList();
        save();
        publish();
    }

    private void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes asynchronously, so a failure to persist is not reported here.
            prefs.edit().putString(KEY, history.toJSON().toString()).apply();
        }
    }

    private void publish() {
        if (callback != null) {
            // Listeners get a copy, so later adds and removes on history do not show up in a list
            // they already received.
            callback.onResult((KeywordsList) history.clone());
        }
    }
}
