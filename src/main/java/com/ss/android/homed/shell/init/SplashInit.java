package com.ss.android.homed.shell.init;

import android.app.Activity;

import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade;

/**
 * Startup work tied to the splash screen.
 */
public class SplashInit {

    /**
     * Runs the app's init work once the privacy statement no longer needs to be shown; while it
     * still has to be shown, nothing starts until the user has answered it.
     */
    public static void onSplashCreate(Activity activity, boolean showPrivacyStatement) {
        if (activity == null || showPrivacyStatement) {
            return;
        }
        InitWorkFacade.initIfNeeded(activity.getApplicationContext());
    }
}
