/*
 * Records which string values have been seen under each string key and answers whether a given
 * pair was recorded. The outer concurrent map goes from key to an inner map that acts as a set of
 * values. addEntry writes to it and containsEntry reads it. A null or empty key or value is
 * ignored on write and reads as absent.
 */
package com.bytedance.android.monitorV2.cache;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class StringPairCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    //存放的map
    private Map<String, Map<String, Boolean>> pairs = new ConcurrentHashMap<>();

    public void addEntry(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1163).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        //先取出里面对应key的map,如果没有的话就创建一个
        Map<String, Boolean> inner;
        // The lock makes get-then-create one step, so two threads adding under a new key cannot
        // each install an inner map and lose the other's value.
        synchronized (pairs) {
            inner = pairs.get(key);
            if (inner == null) {
                inner = new ConcurrentHashMap<>();
                pairs.put(key, inner);
            }
        }
        inner.put(value, true);
    }

    public boolean containsEntry(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1164);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }
        Map<String, Boolean> inner = pairs.get(key);
        if (inner == null) {
            return false;
        }
        Boolean result = inner.get(value);
        if (result == null) {
            return false;
        }
        // Only addEntry stores values, and it always stores true, so after addEntry("a","x") this
        // returns true for ("a","x") and false for ("a","y").
        return result;
    }
}
