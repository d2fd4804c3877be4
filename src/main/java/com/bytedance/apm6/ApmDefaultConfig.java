/*
 * Supplies the base memory configuration with two switches overridden from ApmCore's current
 * settings, unless PatchProxy returns its own result first.
 */
package com.bytedance.apm6;

import com.bytedance.apm.ApmCore;
import com.bytedance.apm6.bootstrap.impl.ApmBaseConfig;
import com.bytedance.apm6.memory.config.MemoryConfig;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ApmDefaultConfig extends ApmBaseConfig {
    public static ChangeQuickRedirect quickRedirect;

    ApmDefaultConfig() {
    }

    @Override
    public MemoryConfig getMemoryConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4474);
        if (result.isSupported) {
            return (MemoryConfig) result.result;
        }
        MemoryConfig memoryConfig = super.getMemoryConfig();
        // A null base config is returned as is. Otherwise the real-time memory flag and the
        // stop-in-background flag are set on it again on each call.
        if (memoryConfig != null) {
            memoryConfig.setRealTimeMemEnable(ApmCore.isRealTimeMemEnabled());
            memoryConfig.setStopWhenBackground(ApmCore.isStopWhenBackground());
        }
        return memoryConfig;
    }
}
