/*
 * Service contract marked with @Module, which names an implementing package and class; callers
 * register a listener and pass the Application to init.
 */
package com.ss.android.homed.jdkepler;

import android.app.Application;

import com.bytedance.ies.sm.service.Module;

@Module(packageName = "com.ss.android.homed.pm_jd_kepler", className = "com.ss.android.homed.pm_jd_kepler.JDKeplerServiceModule")
public interface JDKeplerService {

    void register(JDKeplerListener listener);

    void init(Application application);
}
