/*
 * Plugin that turns on InstrumentationWrapper with activity and service hooks, splitting the setup
 * across the plugin lifecycle.
 */
package com.bytedance.platform.godzilla.crash;

import android.app.Application;

import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.crash.boostcrash.impl.InstrumentationWrapper;
import com.bytedance.platform.godzilla.crash.boostcrash.impl.hook.ActivityInstrumentationHook;
import com.bytedance.platform.godzilla.crash.boostcrash.impl.hook.ServiceInstrumentationHook;
import com.bytedance.platform.godzilla.plugin.Plugin;

/**
 * Registers instrumentation hooks on init and installs the instrumentation wrapper on start.
 */
public class ProviderInstalledFailedPlugin extends Plugin {

    @Override
    public void init(Application application) {
        super.init(application);
        // New hook instances are added on every init call, and they are in place before install
        // only when init runs before start.
        InstrumentationWrapper.addHook(new ActivityInstrumentationHook());
        InstrumentationWrapper.addHook(new ServiceInstrumentationHook());
    }

    @Override
    public void start() {
        super.start();
        InstrumentationWrapper.install(); // 使能生效
        // Logged at ERROR so the line prints under the default INFO threshold and under any
        // threshold up to ERROR.
        Logger.error(getName(), "start");
    }


    @Override
    public String getName() {
        return "ProviderInstalledFailedPlugin";
    }
}
