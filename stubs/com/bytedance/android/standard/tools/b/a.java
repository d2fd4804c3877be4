// Stand-in for the standard-tools screen helper (outside code): screen width, status bar height, dp conversion and the fullscreen flag.
package com.bytedance.android.standard.tools.b;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class a {
    /** Screen width in px. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Turns the activity's fullscreen flag on or off. */
    public static void a(Activity activity, boolean fullscreen) {
        if (activity == null || activity.getWindow() == null) return;
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Status bar height in px. */
    public static int b(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to px. */
    public static float b(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Status bar height in dp. */
    public static int c(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density > 0 ? Math.round(b(context) / density) : 0;
    }
}
