/*
 * Starts a share for one model by running a new ShareTask on the stored activity.
 */
package com.evsaria.android.module.baseshare.launcher;

import android.app.Activity;

import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.module.baseshare.task.ShareListener;
import com.evsaria.android.module.baseshare.task.ShareTask;

public class ShareLauncher {
    private final Activity activity;

    public ShareLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(ShareRequest model, ShareListener listener) {
        // The model must be non-null, since getItem runs before the task's own null check.
        new ShareTask(activity, model).handle(model.getItem(), listener);
    }
}
