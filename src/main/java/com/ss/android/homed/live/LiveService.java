/*
 * Service contract marked with @Module, which names an implementing class; callers register a
 * listener and then call start.
 */
package com.ss.android.homed.live;

import com.bytedance.ies.sm.service.Module;

@Module(packageName = "com.ss.android.homed.pm_live", className = "com.ss.android.homed.pm_live.LiveModule")
public interface LiveService {

    void register(LiveListener listener);

    void start();
}
