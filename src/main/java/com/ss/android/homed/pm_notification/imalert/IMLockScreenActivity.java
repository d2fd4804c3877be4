/*
 * Displays one IM notice over the keyguard and wakes the screen. onCreate sets the lock-screen
 * window behaviour before inflating the layout and then binds the views. onNewIntent swaps the
 * held intent and binds again, so an instance that is reused shows the newest notice. The open
 * button reads the transit intent from the current intent when it is clicked, not when it is
 * bound.
 */
package com.ss.android.homed.pm_notification.imalert;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.ss.android.homed.pm_notification.R;

/**
 * Shows a strong IM notice over the lock screen: its title and text, a button that opens it
 * (through the transit intent) and one that closes the alert.
 */
public class IMLockScreenActivity extends Activity {
    public static final String EXTRA_TITLE = "lock_screen_title";
    public static final String EXTRA_DESCRIPTION = "lock_screen_description";
    public static final String EXTRA_TRANSIT = "lock_screen_transit_intent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 27 on, these Activity methods take the place of the window flags used on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.pm_notification_activity_im_lock_screen);
        bind(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before bind because the open listener reads getIntent() when clicked;
        // without it, a second notice would open the first one's target.
        setIntent(intent);
        bind(intent);
    }

    private void bind(Intent intent) {
        ((TextView) findViewById(R.id.pm_notification_lock_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.pm_notification_lock_description)).setText(intent.getStringExtra(EXTRA_DESCRIPTION));
        findViewById(R.id.pm_notification_lock_open).setOnClickListener(v -> {
            // If the transit extra is missing, the button only closes the alert.
            Intent transit = getIntent().getParcelableExtra(EXTRA_TRANSIT);
            if (transit != null) {
                startActivity(transit);
            }
            finish();
        });
        findViewById(R.id.pm_notification_lock_close).setOnClickListener(v -> finish());
    }
}
