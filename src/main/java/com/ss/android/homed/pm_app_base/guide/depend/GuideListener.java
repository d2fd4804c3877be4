package com.ss.android.homed.pm_app_base.guide.depend;

/**
 * Host side of the guide module: registered through GuideService.registerListener. The module's
 * GuideListener declares no members, so nothing is overridden here.
 */
public class GuideListener implements com.ss.android.homed.pi_guide.GuideListener {
}
