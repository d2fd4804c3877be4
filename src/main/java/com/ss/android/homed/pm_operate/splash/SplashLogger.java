package com.ss.android.homed.pm_operate.splash;

import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * Where a splash view sends its show and click events.
 */
public interface SplashLogger {
    void log(ILogParams params, ImpressionHelper.ImpressionCallback callback);
}
