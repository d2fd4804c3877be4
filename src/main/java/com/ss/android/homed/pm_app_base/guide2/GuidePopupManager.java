package com.ss.android.homed.pm_app_base.guide2;

import android.app.Activity;

import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;

/**
 * Shows the home guide at most once per instance, that is once per main-tab session, and only
 * when the guide service has a guide ready and enabled for the activity.
 */
public class GuidePopupManager {
    private boolean shown;

    /**
     * A null or finishing activity, a missing guide service, or a guide that is already showing
     * leaves the session unmarked, so a later call may still show it.
     */
    public void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService == null || guideService.isGuideShowing()) {
            return;
        }
        if (guideService.isGuideReady() && guideService.isGuideEnabled(activity)) {
            shown = true;
            guideService.showHomeGuide(activity);
        }
    }
}
