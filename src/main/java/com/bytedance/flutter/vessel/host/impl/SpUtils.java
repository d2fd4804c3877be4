/*
 * Every read or write goes through store, which records the store name before returning that
 * name's SharedPreferences file, so clear can later reach every store that was ever touched.
 */
package com.bytedance.flutter.vessel.host.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

/**
 * The vessel's key-value storage (DefaultStorageImpl): one SharedPreferences file per store name,
 * values kept as JSON text; the names in use are recorded so that clear can empty all of them.
 */
class SpUtils {
    private static final String NAMES = "vessel_storage_names";

    private static SharedPreferences store(Context context, String spName) {
        SharedPreferences names = context.getSharedPreferences(NAMES, Context.MODE_PRIVATE);
        // The set is copied because the set SharedPreferences returns must not be changed in
        // place.
        Set<String> all = new HashSet<>(names.getStringSet("names", new HashSet<String>()));
        // add returns true only for a new name, so the names file is written once per store.
        if (all.add(spName)) {
            names.edit().putStringSet("names", all).apply();
        }
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    static Object get(Context context, String spName, String key, Object defaultValue) {
        String json = store(context, spName).getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        try {
            // A stored {"a":1} comes back as a JsonObject, and text the parser rejects comes back
            // as the plain string; defaultValue is returned only when the key is absent.
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return json;
        }
    }

    static void put(Context context, String spName, String key, JsonElement data) {
        // Null data is stored as the text null, which get parses back to a JsonNull.
        store(context, spName).edit().putString(key, data == null ? "null" : data.toString()).apply();
    }

    static void remove(Context context, String spName) {
        // Empties the whole named store, not a single key.
        store(context, spName).edit().clear().apply();
    }

    static void clear(Context context) {
        SharedPreferences names = context.getSharedPreferences(NAMES, Context.MODE_PRIVATE);
        for (String name : names.getStringSet("names", new HashSet<String>())) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
