/*
 * Runs one share by handing the stored activity and model to a new ShareDispatcher.
 */
package com.evsaria.android.module.baseshare.task;

import android.app.Activity;

import com.ss.android.share.core.sharelet.Platform;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.module.baseshare.channel.ShareDispatcher;

public class ShareTask implements ShareAction {
    protected final Activity activity;
    private ShareRequest model;
    protected ShareDispatcher helper;

    public ShareTask(final Activity activity, ShareRequest model) {
        this.activity = activity;
        this.model = model;
        this.helper = new ShareDispatcher();
    }

    @Override
    public final boolean handle(Platform platform, ShareListener listener) {
        if (this.model == null) {
            return false;
        } else if (platform == null) {
            return false;
        }
        return helper.share(activity, model, listener);
    }
}
