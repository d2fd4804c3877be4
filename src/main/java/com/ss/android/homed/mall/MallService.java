/*
 * Declares mall entry points: registering a MallCallback, opening the mall page with JSON extras,
 * and handling a typed, keyed action that returns a boolean. @Module names a pm_mall class.
 */
package com.ss.android.homed.mall;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.FeedMarker;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.json.JSONObject;

@Module(className = "com.ss.android.homed.pm_mall.MallServiceModule",
        packageName = "com.ss.android.homed.pm_mall")
public interface MallService {

    void registerCallback(MallCallback callback);

    void openMallPage(Context context, JSONObject extra);

    boolean handleMallAction(Context context, String type, String key, FeedMarker marker, ILogParams logParams);
}
