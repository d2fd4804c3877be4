// Stand-in for the ies offline SDK's monitor reporter (outside code): writes each intercept result of a channel/bundle to android.util.Log.
package com.bytedance.ies.offline.monitor;

import android.content.Context;
import android.util.Log;

import com.bytedance.ies.offline.model.InterceptLog;

public final class MonitorReporter {
    private static MonitorReporter instance;
    private final Context context;

    private MonitorReporter(Context context) {
        this.context = context;
    }

    public static synchronized MonitorReporter getInstance(Context context) {
        if (instance == null) {
            instance = new MonitorReporter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void report(String channel, String bundle, InterceptLog.Entry log) {
        Log.i("IesOfflineMonitor", context.getPackageName() + " " + channel + "/" + bundle + " " + log.getUrl()
                + " success=" + log.isSuccess() + " error=" + log.getErrorCode());
    }
}
