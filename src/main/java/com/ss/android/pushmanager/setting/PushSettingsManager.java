/*
 * Acts as a single access point for push switches, alive options, local values and reported ids,
 * by forwarding each call to one of three settings objects (push online, alive online, local) or
 * to the PushReportSettings singleton. It holds no push state of its own: each call fetches the
 * settings object from SettingsProvider again and reads or writes through it. Two results combine
 * several sources: alive-enabled needs both the local and the online flag, and intelligence is on
 * if either the online settings or the client intelligence service allow it. Apart from the last
 * two setters, every method first offers its call to PatchProxy, which can supply the result
 * instead.
 */
package com.ss.android.pushmanager.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.PushServiceImpl2;
import com.bytedance.push.settings.AliveOnlineSettings;
import com.bytedance.push.settings.LocalSettings;
import com.bytedance.push.settings.PushOnlineSettings;
import com.bytedance.push.settings.SettingsProvider;
import com.ss.android.message.AppContextProvider;

import java.util.Map;

/**
 * Push模块的设置管理
 */
public class PushSettingsManager {
    /**
     * Passed to every PatchProxy.proxy call here; when the returned result reports isSupported,
     * the method returns that result, or simply returns, and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile makes the double-checked locking in getInstance work: without it another thread
     * could see a non-null reference to an object that is not fully built.
     */
    private static volatile PushSettingsManager instance;

    /**
     * Runs at most once, from inside getInstance's lock, and reads shared preferences through
     * AppContextProvider, so the first getInstance call needs that context to be available.
     */
    private PushSettingsManager() {
        sharedSettings = PushMultiProcessSharedProvider.getSharedPrefs(AppContextProvider.getContext());
    }

    private PushMultiProcessSharedProvider.BaseSharedPrefsWrapper sharedSettings;

    public static PushSettingsManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71452);
        if (result.isSupported) {
            return (PushSettingsManager) result.result;
        }
        // The first null check skips locking once the instance exists; the second one, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if(instance == null) {
            synchronized(PushSettingsManager.class) {
                if(instance == null) {
                    instance = new PushSettingsManager();
                }
            }
        }
        return instance;
    }

    public boolean isPushEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71442);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getPushOnlineSettings().isPushEnabled();
    }

    public boolean isPushAliveEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71416);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both flags must be true: local alive true with online alive false gives false, and only
        // true with true gives true.
        return getLocalSettings().isLocalAliveEnabled() && isOnlineAliveEnabled();
    }

    public boolean isLocalEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71443);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getLocalSettings().isEnabled();
    }

    public void setAliveEnabled(boolean supportAlive) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array; the same pattern
        // is used in every boolean setter below.
        if (PatchProxy.proxy(new Object[]{new Byte(supportAlive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71446).isSupported) {
            return;
        }
        getAliveSettings().setAliveEnabled(supportAlive);
    }

    public void setAliveFlag(boolean supportPush) {
        if (PatchProxy.proxy(new Object[]{new Byte(supportPush ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71464).isSupported) {
            return;
        }
        getAliveSettings().setAliveFlag(supportPush);
    }

    public void setLocalValue(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 71460).isSupported) {
            return;
        }
        getLocalSettings().setValue(value);
    }

    public String getLocalString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71465);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getLocalSettings().getValue();
    }

    public boolean shouldShowPushTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71458);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when push is on and the combined alive check fails; for example push enabled,
        // local alive true and online alive false gives isPushAliveEnabled false, so the tip is
        // shown.
        return !isPushAliveEnabled() && isPushEnabled();
    }

    public void setAliveOption(boolean supportNotify) {
        if (PatchProxy.proxy(new Object[]{new Byte(supportNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71435).isSupported) {
            return;
        }
        getAliveSettings().setAliveOption(supportNotify);
    }

    public void setLocalToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 71427).isSupported) {
            return;
        }
        getLocalSettings().setToken(token);
    }

    public String getLocalToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71436);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getLocalSettings().getToken();
    }

    public void reportSettings(Map<String, String> options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 71426).isSupported) {
            return;
        }
        // Report parameters go to the PushReportSettings singleton rather than to the settings
        // objects, and getReportedId and getReportedToken read them back from the same place.
        PushReportSettings.getInstance().saveReportParams(options);
    }

    public String getReportedId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71417);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PushReportSettings.getInstance().getReportedId();
    }

    public String getReportedToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71454);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PushReportSettings.getInstance().getReportedToken();
    }

    /**
     * Each call asks SettingsProvider again with the current application context; this class keeps
     * no copy of the returned object, and getPushOnlineSettings and getLocalSettings work the same
     * way.
     */
    private AliveOnlineSettings getAliveSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71440);
        if (result.isSupported) {
            return (AliveOnlineSettings) result.result;
        }
        return SettingsProvider.getSettings(AppContextProvider.getContext(), AliveOnlineSettings.class);
    }

    public PushOnlineSettings getPushOnlineSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71415);
        if (result.isSupported) {
            return (PushOnlineSettings) result.result;
        }
        return SettingsProvider.getSettings(AppContextProvider.getContext(), PushOnlineSettings.class);
    }

    private LocalSettings getLocalSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71444);
        if (result.isSupported) {
            return (LocalSettings) result.result;
        }
        return SettingsProvider.getSettings(AppContextProvider.getContext(), LocalSettings.class);
    }

    public void setLocalInt(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 71457).isSupported) {
            return;
        }
        getLocalSettings().setIntValue(status);
    }

    public int getLocalInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71418);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getLocalSettings().getIntValue();
    }

    public boolean isOnlineAliveEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71441);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getPushOnlineSettings().isAliveEnabled();
    }

    public boolean isOnlineSwitchOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71433);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getPushOnlineSettings().isSwitchOn();
    }

    public int getOnlineInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71463);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getPushOnlineSettings().getInterval();
    }

    public boolean isIntelligenceEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71459);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuit OR: when the online intelligence settings are enabled, PushServiceImpl2 is
        // never consulted; otherwise the client intelligence service's flag decides the result.
        return getPushOnlineSettings().getIntelligenceSettings().enabled || PushServiceImpl2.getInstance().getClientIntelligenceService().getClientIntelligenceSettings().intelligenceEnabled;
    }

    public void setAliveExtra(boolean status) {
        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71450).isSupported) {
            return;
        }
        getAliveSettings().setAliveExtra(status);
    }

    /**
     * Unlike every other method here, this setter and setBadgeEnabled skip the PatchProxy check
     * and always write straight to the local settings.
     */
    public void setAutoSyncEnabled(boolean enabled) {
        getLocalSettings().setAutoSyncEnabled(enabled);
    }

    public void setBadgeEnabled(boolean enabled) {
        getLocalSettings().setBadgeEnabled(enabled);
    }
}
