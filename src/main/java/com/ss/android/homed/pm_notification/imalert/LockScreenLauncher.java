/*
 * Builds the intent for IMLockScreenActivity from one notification item and starts it from the
 * held activity. All three values are fixed when the launcher is built, so each launcher shows one
 * notice.
 */
package com.ss.android.homed.pm_notification.imalert;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.homed.pm_notification.bean.NotificationItem;

/**
 * Starts the lock-screen alert for one notice; the transit intent is what opening the notice
 * leads to.
 */
public class LockScreenLauncher {
    private final Activity activity;
    private final Intent transitIntent;
    private final NotificationItem item;

    public LockScreenLauncher(Activity activity, Intent transitIntent, NotificationItem item) {
        this.activity = activity;
        this.transitIntent = transitIntent;
        this.item = item;
    }

    public void launch() {
        // With no activity to start from or no item to read, launch does nothing.
        if (activity == null || item == null) {
            return;
        }
        Intent intent = new Intent(activity, IMLockScreenActivity.class);
        // SINGLE_TOP lets an alert already on top of its task take the new extras through
        // onNewIntent instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(IMLockScreenActivity.EXTRA_TITLE, item.getTitle());
        intent.putExtra(IMLockScreenActivity.EXTRA_DESCRIPTION, item.getDescription());
        intent.putExtra(IMLockScreenActivity.EXTRA_TRANSIT, transitIntent);
        activity.startActivity(intent);
    }
}
