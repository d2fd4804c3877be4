// Stand-in for the push SDK's event logger (outside code): writes each event with its parameters to the log.
package com.ss.android.message.log;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class EventLogger {
    public static void logEvent(Context context, String event, Bundle params) {
        Log.i("PushEvent", event + " " + params);
    }
}
