/*
 * Implements IParams over a lazily created HashMap, so a fresh instance has no map and getKeys and
 * getEntrySet return null until the first put. The JSON writers unwrap JsonObjectProvider and
 * JsonArrayProvider values and log, then skip, any key whose put throws JSONException. Intent and
 * Bundle insertion store the whole object under "i_params", the key IParamsUtils.fromIntent reads.
 * The static create overloads build a bag from a key pair, another IParams, a string map, a Uri, a
 * JSONObject or a URL string.
 */
package com.ss.android.homed.pi_basemodel.params.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.JsonArrayProvider;
import com.ss.android.homed.pi_basemodel.params.JsonObjectProvider;
import com.evsaria.android.utils.common.UrlUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用参数实现
 */
public class CommonParams implements IParams {

    /**
     * Null until the first put; each reader here checks for null instead of assuming an empty map.
     */
    private HashMap<String, Object> paramsMap;

    @Override
    public <T> T get(String key) {
        if (paramsMap != null) {
            // Unchecked cast: the caller's target type decides T, so a mismatch fails with
            // ClassCastException at the call site, not here.
            return (T) paramsMap.get(key);
        }
        return null;
    }


    @Override
    public CommonParams put(String key, Object value) {
        initHash();
        // Returning this allows chaining, e.g. create().put("a", 1).put("b", "x").
        paramsMap.put(key, value);
        return this;
    }

    private void initHash() {
        if (paramsMap == null) {
            // Capacity 8 with load factor 1 gives a threshold of 8, so the table first grows when
            // a ninth entry is added.
            paramsMap = new HashMap<>(8, 1f);
        }
    }

    @Override
    public Set<String> getKeys() {
        if (paramsMap == null) {
            return null;
        }
        // This is the map's live key view, not a copy.
        return paramsMap.keySet();
    }

    @Override
    public Set<Map.Entry<String, Object>> getEntrySet() {
        if (paramsMap != null) {
            return paramsMap.entrySet();
        }
        return null;
    }

    @Override
    public JSONObject toJson() {
        // Always a new object, empty when nothing has been put.
        JSONObject jsonObject = new JSONObject();

        insertToJson(jsonObject);

        return jsonObject;
    }

    @Override
    public void insertToJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        Set<String> keys = getKeys();
        if (keys != null) {
            for (String key : keys) {
                try {
                    Object value = get(key);
                    // The object form is checked first, so a value that implements both providers
                    // is written as an object.
                    if (value instanceof JsonObjectProvider) {
                        jsonObject.put(key,
                                ((JsonObjectProvider) value).toJsonObject());
                        continue;
                    }
                    if (value instanceof JsonArrayProvider) {
                        jsonObject.put(key,
                                ((JsonArrayProvider) value).toJsonArray());
                        continue;
                    }

                    // Other values go in as they are; org.json treats put with a null value as
                    // removing the key.
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    // Only logged, so the remaining keys are still written.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void insertToJsonIn(JSONObject jsonObject, String... keys) {
        // With no keys requested nothing is written.
        if (jsonObject == null || keys == null || keys.length == 0) {
            return;
        }

        for (String key : keys) {
            try {
                // A requested key missing from the bag reads as null and goes through the same
                // put.
                Object value = get(key);
                if (value instanceof JsonObjectProvider) {
                    jsonObject.put(key,
                            ((JsonObjectProvider) value).toJsonObject());
                } else if (value instanceof JsonArrayProvider) {
                    jsonObject.put(key,
                            ((JsonArrayProvider) value).toJsonArray());
                } else {
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void insertToJsonExclude(JSONObject jsonObject, String... keys) {
        if (jsonObject == null) {
            return;
        }

        // work on a copy so excluded keys are not removed from the params themselves
        Set<String> allKeys = getKeys();
        Set<String> keySet = allKeys != null ? new HashSet<>(allKeys) : null;
        // Exclusions not present are ignored; e.g. keys a, b, c with exclusions b and z write a
        // and c.
        if (keySet != null && keys != null && keys.length != 0) {
            for (String key : keys) {
                keySet.remove(key);
            }
        }

        if (keySet != null && !keySet.isEmpty()) {
            for (String key : keySet) {
                try {
                    Object value = get(key);
                    if (value instanceof JsonObjectProvider) {
                        jsonObject.put(key,
                                ((JsonObjectProvider) value).toJsonObject());
                        continue;
                    }
                    if (value instanceof JsonArrayProvider) {
                        jsonObject.put(key,
                                ((JsonArrayProvider) value).toJsonArray());
                        continue;
                    }

                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void insertToIntent(Intent intent) {
        if (intent != null) {
            // Stores this object itself as a Serializable extra, which fromIntent casts back.
            intent.putExtra("i_params", this);
        }
    }

    @Override
    public void insertToBundle(Bundle bundle) {
        if (bundle != null) {
            // Same key as the Intent variant.
            bundle.putSerializable("i_params", this);
        }
    }

    @Override
    public String addToUrl(String sourceUrl) {
        // Only non-empty String values with non-empty keys are appended; e.g. {a:"1", b:2, c:""}
        // adds only a=1, and the order follows HashMap iteration, not insertion.
        String url = sourceUrl;
        if (url == null) {
            // A null URL stays null.
            return null;
        }

        if (paramsMap != null && paramsMap.size() > 0) {
            Set<Map.Entry<String, Object>> entries = paramsMap.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                if (entry.getValue() instanceof String) {
                    String value = entry.getValue().toString();
                    if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(value)) {
                        // Each append builds on the previous result, so all qualifying pairs
                        // accumulate.
                        url = UrlUtils2.appendParam(url, entry.getKey(), value);
                    }
                }
            }
        }

        return url;
    }


    public static CommonParams create() {
        return new CommonParams();
    }

    public static CommonParams create(String key, String value) {
        CommonParams commonParams = new CommonParams();
        // A null or empty key leaves the bag empty; a real key with a null value is still stored.
        if (!TextUtils.isEmpty(key)) {
            commonParams.put(key, value);
        }

        return commonParams;
    }

    public static CommonParams create(IParams src) {
        CommonParams commonParams = new CommonParams();
        if (src != null){
            Set<Map.Entry<String, Object>> entries = src.getEntrySet();
            if (entries != null) {
                for (Map.Entry<String, Object> entry : entries) {
                        // Null values are dropped; other values are shared by reference, not
                        // cloned.
                        if (!ParamsNullChecker.isNull(entry.getValue())){
                            commonParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        return commonParams;
    }

    public static CommonParams create(HashMap<String, String> map) {
        CommonParams commonParams = new CommonParams();
        if (map != null){
            Set<Map.Entry<String, String>> entries = map.entrySet();
            if (entries != null) {
                for (Map.Entry<String, String> entry : entries) {
                    // Unlike the IParams copy, null values are kept here.
                    commonParams.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return commonParams;
    }


    public static CommonParams create(Uri uri) {
        CommonParams commonParams = new CommonParams();
        if (uri != null){

            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (!TextUtils.isEmpty(scheme)) {
                commonParams.put("scheme", scheme);
            }
            if (!TextUtils.isEmpty(host)) {
                commonParams.put("host", host);
            }

            // getQueryParameterNames throws on opaque URIs, so those contribute only scheme and
            // host.
            Set<String> names = uri.isHierarchical() ? uri.getQueryParameterNames() : null;
            if (names != null) {
                for (String name : names) {
                    // For a repeated name only the first value is kept.
                    commonParams.put(name, uri.getQueryParameter(name));
                }
            }
        }
        return commonParams;
    }

    public static CommonParams create(JSONObject json) {
        CommonParams commonParams = new CommonParams();
        if (json != null){
            Iterator<String> iterator = json.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each value becomes a string through optString, e.g. the number 3 becomes "3"
                    // and nested objects become their text.
                    commonParams.put(key, json.optString(key));
                }
            }
        }
        return commonParams;
    }


    public static CommonParams create(String url) {
        CommonParams commonParams = new CommonParams();
        // A null URL gives an empty bag.
        if (url != null) {
            Uri uri = null;
            try {
                // If parsing throws, uri stays null and create(Uri) returns an empty bag.
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces the instance made above, so the result comes entirely from create(Uri).
            commonParams = create(uri);
        }

        return commonParams;
    }
}
