// Stand-in for the ad utils SDK's fullscreen/visibility helper (outside code): switches the activity's fullscreen flag, sets view visibility and turns dp into pixels.
package com.ss.android.ad.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class FullscreenUtils {
    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    public static float dip2Px(android.content.Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The status bar height in pixels, from the platform's status_bar_height dimension (0 when there is none). */
    public static int getStatusBarHeight(android.content.Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
