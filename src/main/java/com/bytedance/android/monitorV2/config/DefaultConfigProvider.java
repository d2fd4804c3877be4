/*
 * Supplies the default, empty configuration through a shared instance from getInstance. The
 * setting store, app info and counts are built on first access and kept in fields. Events come
 * back as a fresh empty list on each call, and init does nothing.
 */
package com.bytedance.android.monitorV2.config;

import android.content.Context;

import com.bytedance.android.monitorV2.config.model.AppInfo;
import com.bytedance.android.monitorV2.config.model.MonitorEvent;
import com.bytedance.android.monitorV2.config.model.SettingStore;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultConfigProvider implements ConfigProvider{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so a thread that sees a non-null value also sees the fully constructed object in
     * the double-checked lock below.
     */
    private static volatile DefaultConfigProvider instance;

    public static DefaultConfigProvider getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1171);
        if (proxyResult.isSupported) {
            return (DefaultConfigProvider) proxyResult.result;
        }
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DefaultConfigProvider.class) {
                if (instance == null) {
                    instance = new DefaultConfigProvider();
                }
            }
        }
        return instance;
    }

    private SettingStore settingStore;

    @Override
    public SettingStore getSettingStore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1173);
        if (proxyResult.isSupported) {
            return (SettingStore) proxyResult.result;
        }
        // Created on first use and kept, so later calls return the same object and changes made
        // through it persist.
        if (settingStore == null) {
            settingStore = new SettingStore();
        }
        return settingStore;
    }

    private AppInfo appInfo;

    @Override
    public AppInfo getAppInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1172);
        if (proxyResult.isSupported) {
            return (AppInfo) proxyResult.result;
        }
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        return appInfo;
    }

    @Override
    public List<MonitorEvent> getEvents() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1174);
        if (proxyResult.isSupported) {
            return (List<MonitorEvent>) proxyResult.result;
        }
        // A new list each time, so anything a caller adds to it is not seen by later calls.
        return new ArrayList<>();
    }

    private Map<String, Integer> counts;

    @Override
    public Map<String, Integer> getCounts() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1175);
        if (proxyResult.isSupported) {
            return (Map<String, Integer>) proxyResult.result;
        }
        if (counts == null) {
            counts = new HashMap<>();
        }
        // The same HashMap is returned once created, so entries put by one caller are visible to
        // the next.
        return counts;
    }

    @Override
    public void init(Context context) {

    }
}
