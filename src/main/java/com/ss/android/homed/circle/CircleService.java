package com.ss.android.homed.circle;

import com.bytedance.ies.sm.service.Module;
import android.content.Context;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;

/**
 * The circle module's service: the circle tab page and opening a circle.
 */
@Module(className = "com.ss.android.homed.pm_circle.CircleServiceModule", packageName = "com.ss.android.homed.pm_circle")
public interface CircleService {

    void registerObserver(CircleObserver observer);

    /**
     * Builds the circle tab page; redPointShown tells whether the tab showed its red point.
     */
    FragmentProvider getCircleHelper(boolean redPointShown);

    void openCircle(Context context, String url, ILogParams logParams);
}
