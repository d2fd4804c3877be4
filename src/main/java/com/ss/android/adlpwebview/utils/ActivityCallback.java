/*
 * Base callback whose activity-ready hook does nothing unless a subclass overrides it.
 */
package com.ss.android.adlpwebview.utils;

import android.app.Activity;

public class ActivityCallback {

    public void onActivityReady(Activity activity) {

    }
}
