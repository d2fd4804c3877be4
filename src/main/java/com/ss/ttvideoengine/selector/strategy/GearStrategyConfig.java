/*
 * Holds a listener and an extra configuration string through setters that return the same
 * instance, so calls can be chained. toString defers to PatchProxy when its result is supported,
 * and otherwise formats both fields itself.
 */
package com.ss.ttvideoengine.selector.strategy;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class GearStrategyConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mExtraConfig;
    private IGearStrategyListener mGearStrategyListener;

    public IGearStrategyListener getGearStrategyListener() {
        return this.mGearStrategyListener;
    }

    /**
     * Stores the reference as given, null included, and returns this for chaining.
     */
    public GearStrategyConfig setGearStrategyListener(IGearStrategyListener iGearStrategyListener) {
        this.mGearStrategyListener = iGearStrategyListener;
        return this;
    }

    public String getExtraConfig() {
        return this.mExtraConfig;
    }

    public GearStrategyConfig setExtraConfig(String str) {
        this.mExtraConfig = str;
        return this;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79095);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null fields print as null; e.g. no listener and extra "a" gives
        // GearStrategyConfig{mGearStrategyListener=null, mExtraConfig='a'}.
        return "GearStrategyConfig{mGearStrategyListener=" + this.mGearStrategyListener + ", mExtraConfig='" + this.mExtraConfig + '\'' + '}';
    }
}
