/*
 * Holds IM settings with fixed defaults: -1, an empty token and false. setInstance installs a
 * subclass that getInstance returns from then on.
 */
package com.bytedance.im.core.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * im业务setting配置
 */

public class ImSettings {
    public static ChangeQuickRedirect quickRedirect;

    public long getSyncInterval() {
        return -1;
    }


    private static ImSettings instance;

    public static void setInstance(ImSettings imSettings) {
        instance = imSettings;
    }

    public String getSessionToken(){
        return "";
    }

    public static ImSettings getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 18634);
        if (proxyResult.isSupported) {
            return (ImSettings) proxyResult.result;
        }
        if (instance != null) {
            return instance;
        }
        // Nothing is cached here, so each call returns a new default object until setInstance
        // runs.
        return new ImSettings();
    }

    public boolean isEnabled(){
        return false;
    }
}
