/*
 * Installs an ImSettings subclass whose getters read live values from IMClient, replacing the
 * fixed defaults for every later ImSettings.getInstance call. Settings read before install get the
 * defaults. Each getter goes through PatchProxy first, like the rest of the code.
 */
package com.bytedance.im.core.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;

public class ImSettingsInstaller {
    public static ChangeQuickRedirect quickRedirect;

    public static void install() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 18638).isSupported) {
            return;
        }
        ImSettings.setInstance(new ImSettings() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public long getSyncInterval() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 18636);
                if (proxy.isSupported) {
                    return (long) proxy.result;
                }
                // Returns the bridge's server time, despite the method name, and is read again on
                // every call.
                return IMClient.getInstance().getBridge().getServerTime();
            }

            @Override
            public String getSessionToken() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false,
                        18635);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The session token returned here is the bridge's app key.
                return IMClient.getInstance().getBridge().getAppKey();
            }

            @Override
            public boolean isEnabled() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false,
                        18637);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Reads IMClient's current config on each call, so config changes take effect
                // without installing again.
                return IMClient.getInstance().getConfig().enabled;
            }
        });
    }

}
