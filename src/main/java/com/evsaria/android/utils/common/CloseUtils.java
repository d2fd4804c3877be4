package com.evsaria.android.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Closes the page a context belongs to; a context without an activity behind it is left alone.
 */
public class CloseUtils {

    public static void close(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
