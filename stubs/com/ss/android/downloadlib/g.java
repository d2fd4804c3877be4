// Stand-in for the app-download SDK's download manager (outside code): keeps the callbacks bound to each download; app downloads are not available here, so starting one reports a failure.
package com.ss.android.downloadlib;

import android.content.Context;
import android.util.Log;

import com.ss.android.download.api.b.c;
import com.ss.android.download.api.b.d;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static final String TAG = "AdDownload";
    private static g instance;
    private final Map<String, d> callbacks = new HashMap<>();
    private final Map<String, c> models = new HashMap<>();

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** Binds a callback to the model's download; it starts idle. */
    public synchronized void a(int id, d callback, c model) {
        if (model == null || model.getDownloadUrl() == null) {
            return;
        }
        callbacks.put(model.getDownloadUrl(), callback);
        models.put(model.getDownloadUrl(), model);
        if (callback != null) {
            callback.a();
        }
    }

    /** The download button was pressed: no download service here, the bound callback hears a failure. */
    public synchronized void a(String url, long adId, int actionType, Object eventConfig, Object controller) {
        Log.w(TAG, "app download not available: " + url);
        d callback = url == null ? null : callbacks.get(url);
        if (callback != null) {
            callback.a(new com.ss.android.download.api.model.c(adId, url));
        }
    }

    public synchronized void a(String url, int id) {
        if (url != null) {
            callbacks.remove(url);
            models.remove(url);
        }
    }

    /** Binds a listener to the config's download for an activity's page. */
    public synchronized void a(android.app.Activity activity, int id, d callback, c model) {
        a(id, callback, model);
    }

    public com.ss.android.downloadad.api.b_2 a() {
        return webHandler;
    }

    private final com.ss.android.downloadad.api.b_2 webHandler = new com.ss.android.downloadad.api.b_2();
}
