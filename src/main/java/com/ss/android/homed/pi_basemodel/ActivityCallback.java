/*
 * Callback with two events: an Activity being attached, and a dismissal.
 */
package com.ss.android.homed.pi_basemodel;

import android.app.Activity;

public interface ActivityCallback {

    void onActivityAttached(Activity activity);

    void onDismiss();
}
