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
}
