/*
 * Keeps one process-wide on/off flag behind a lazily created singleton. The flag starts true, and
 * callers read or flip it through isEnabled and setEnabled on the shared instance.
 */
package com.evsaria.android.web.bridge;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ToggleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ToggleConfig instance;

    private boolean enabled = true;

    private ToggleConfig() {
        enabled = true;
    }

    public synchronized static ToggleConfig getInstance() {
        // When a hotfix patch handles this call, the patch supplies the instance and the lazy
        // creation below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82901);
        if (proxyResult.isSupported) {
            return (ToggleConfig) proxyResult.result;
        }
        if (instance == null) {
            instance = new ToggleConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
