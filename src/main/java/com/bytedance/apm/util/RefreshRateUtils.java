/*
 * Tracks the display's current refresh rate, the highest rate it supports, whether the current
 * rate is that maximum, and the frame interval in milliseconds, all in static fields. They are set
 * when the class is first loaded. When detection is off, the platform is below M, or there is no
 * context, all values are fixed at 60 Hz. Otherwise the current rate and the highest supported
 * mode rate are normalized, and an activity-lifecycle observer is registered so each activity
 * resume re-reads the current rate and updates the derived fields. The getters return the latest
 * stored values.
 */
package com.bytedance.apm.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.bytedance.apm.ApmCore;
import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.IActivityLifeObserver;

public class RefreshRateUtils {
    /**
     * True when refreshRate equals maxRefreshRate; it is recomputed every time refreshRate
     * changes.
     */
    private static boolean isMaxRefreshRate;
    /**
     * Milliseconds per frame, 1000 / refreshRate: about 16.67 at 60 Hz and 8.33 at 120 Hz.
     */
    private static float frameInterval;
    private static int maxRefreshRate;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest normalized current rate; it starts from the first display reading and is replaced on
     * each activity resume.
     */
    private static int refreshRate;

    static {
        // This runs only once, at class initialization, so ApmCore's context and detection flag
        // must be ready before anything touches this class. Otherwise the 60 Hz fallback stays in
        // place.
        initRefreshRate();
    }

    private static void initRefreshRate() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4209).isSupported) {
            Context context = ApmCore.getContext();
            // Display.getSupportedModes and Display.Mode need API 23, which is why detection is
            // limited to M and above.
            if (!ApmCore.shouldDetectRefreshRate() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null) {
                // Fall back to a fixed 60 Hz display
                maxRefreshRate = 60;
                refreshRate = 60;
                isMaxRefreshRate = true;
                frameInterval = 1000.0f / ((float) 60);
                return;
            }
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            float currentRate = defaultDisplay.getRefreshRate();
            // f ends up holding the highest refresh rate among all the supported modes.
            float f = 0.0f;
            for (Display.Mode mode : defaultDisplay.getSupportedModes()) {
                float modeRate = mode.getRefreshRate();
                if (modeRate > f) {
                    f = modeRate;
                }
            }
            refreshRate = normalizeRefreshRate(currentRate);
            maxRefreshRate = normalizeRefreshRate(f);
            // For example, a current rate of 59.9 and a best mode of 120.0 normalize to 60 and
            // 120, so isMaxRefreshRate is false and frameInterval is 16.67 ms.
            isMaxRefreshRate = refreshRate == maxRefreshRate;
            frameInterval = 1000.0f / ((float) refreshRate);
            // The observer reacts only to resume; the other callbacks are left empty.
            ActivityLifeObserver.getInstance().register(new IActivityLifeObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityResumed(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4207).isSupported) {
                        RefreshRateUtils.updateRefreshRate(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onFragmentResumed(Activity activity, Fragment fragment) {
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }
            });
        }
    }

    // Snaps a measured rate to 60, 90 or 120 Hz when it lies close to one of them
    private static int normalizeRefreshRate(float measuredRate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(measuredRate)}, (Object) null, changeQuickRedirect, true, 4208);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Tolerance is under 5.1 Hz on either side of each target: 55 gives 60, 93 gives 90 and
        // 115.5 gives 120, while 75.0 matches none and is truncated to 75.
        if (Math.abs(measuredRate - 60.0f) < 5.1f) {
            return 60;
        }
        if (Math.abs(measuredRate - 90.0f) < 5.1f) {
            return 90;
        }
        return Math.abs(measuredRate - 120.0f) < 5.1f ? 120 : (int) measuredRate;
    }

    private static void updateRefreshRate(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4210).isSupported) {
            // Reads the rate of the display the resumed activity's window uses, so a change of
            // rate shows up on the next resume. maxRefreshRate keeps its value from
            // initialization.
            refreshRate = normalizeRefreshRate(activity.getWindowManager().getDefaultDisplay().getRefreshRate());
            isMaxRefreshRate = refreshRate == maxRefreshRate;
            frameInterval = 1000.0f / ((float) refreshRate);
        }
    }

    public static float getFrameInterval() {
        return frameInterval;
    }

    public static int getRefreshRate2() {
        return refreshRate;
    }

    public static int getMaxRefreshRate() {
        return maxRefreshRate;
    }

    public static boolean isMaxRefreshRate() {
        return isMaxRefreshRate;
    }
}
