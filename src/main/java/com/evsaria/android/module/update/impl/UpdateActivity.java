package com.evsaria.android.module.update.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Opened from the update notifications: shows the update dialog over an empty screen and closes
 * when the dialog goes away.
 */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateDialog dialog = new UpdateDialog(this, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
