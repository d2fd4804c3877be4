// Stand-in for the app-download SDK's web download handler (outside code): there is no download service here, so it handles no ad id and shows no download dialog.
package com.ss.android.downloadad.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.ss.android.download.api.b.d;

public class b_2 {
    private static final String TAG = "AdDownload";

    /** Whether a download for adId is known to this handler: none is. */
    public boolean b(long adId) {
        return false;
    }

    public void a(long adId) {
    }

    public void a(long adId, int listenerId) {
    }

    public boolean a(Context context, long adId, String logExtra, d listener, int listenerId) {
        return false;
    }

    /** A page asked to download a file: not available, so no dialog (null). */
    public Dialog a(Activity activity, String userAgent, boolean disableDialog, com.ss.android.downloadad.api.a.c config,
            d listener, int listenerId) {
        Log.w(TAG, "web download not available: " + (config != null ? config.getDownloadUrl() : null));
        return null;
    }
}
