package com.evsaria.android.uikit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Window set-up shared by the app's activities. Pages call one of the set-up entry points right
 * after super.onCreate and before StatusBarUtils, so the status bar is see-through over the window
 * background before its icon colour is chosen.
 */
public class ActivityHelper {

    /**
     * Makes the status bar transparent over the window background (API 21 and later).
     */
    public static void setup(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setup(Context context) {
        setup(getActivity(context));
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void attach(Activity activity) {
        setup(activity);
    }

    public static void prepare(Activity activity) {
        setup(activity);
    }

    public static void setupActivity(Activity activity) {
        setup(activity);
    }

    public static void initActivity(Activity activity) {
        setup(activity);
    }

    public static void onCreate(Activity activity) {
        setup(activity);
    }

    public static void onActivityCreate(Activity activity) {
        setup(activity);
    }

    public static void onActivityCreated(Activity activity) {
        setup(activity);
    }

    /**
     * Same set-up for pages that can be swiped away; there is no swipe-back layer, so the window
     * set-up is all that happens.
     */
    public static void setSwipeBackEnable(Activity activity) {
        setup(activity);
    }

    /**
     * Window set-up, plus a white navigation bar for bottom-sheet style pages (API 21 and later).
     */
    public static void setupNavigationBar(Activity activity) {
        setup(activity);
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getWindow() != null) {
            activity.getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    /**
     * Window set-up, and the content view is made at least as wide as the screen, for dialog-styled
     * activities whose window would otherwise wrap its content.
     */
    public static void updateActivityContentViewDefaultMinWidth(Activity activity) {
        setup(activity);
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        }
    }

    /**
     * Keeps the soft keyboard hidden when the page opens.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    return null;
                }
                current = base;
            } else {
                return null;
            }
        }
        return null;
    }

    public static float dip2Px(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Whether the activity's theme declares a translucent or floating window.
     */
    public static boolean isTranslucent(Activity activity) {
        if (activity == null) {
            return false;
        }
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return array.getBoolean(0, false) || array.getBoolean(1, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * Android 8.0 throws for translucent activities with a fixed orientation; the orientation
     * recorded in the activity's info is reset to unspecified so the platform check passes.
     */
    public static boolean fixOrientation(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info == null) {
                return false;
            }
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
