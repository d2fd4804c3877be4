// Stand-in for the video landing-page SDK's display helper (com.ss.android.videoweb.sdk.utils, outside code).
package com.ss.android.videoweb.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public class DisplayUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2Px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Height over width of the screen. */
    public static float getScreenRatio(Context context) {
        int width = getScreenWidth(context);
        return width == 0 ? 0f : (float) getScreenHeight(context) / width;
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    /** Moves the view into the parent at the index, taking it out of any other parent first. */
    public static void addToParent(View view, ViewGroup parent, int index) {
        if (view == null || parent == null || view.getParent() == parent) {
            return;
        }
        ViewParent old = view.getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(view);
        }
        parent.addView(view, index);
    }

    public static void attachTo(View view, ViewGroup parent, int index) {
        addToParent(view, parent, index);
    }

    public static void attachToParent(View view, ViewGroup parent, int index) {
        addToParent(view, parent, index);
    }

    public static void requestDisallowIntercept(View view, boolean disallow) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public static void disallowParentIntercept(View view, boolean disallow) {
        requestDisallowIntercept(view, disallow);
    }

    public static void setDisallowIntercept(View view, boolean disallow) {
        requestDisallowIntercept(view, disallow);
    }

    /** Widens the view's touch area by the amount on every side, through its parent's touch delegate. */
    public static void expandTouchArea(final View view, final int amount) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= amount;
                rect.top -= amount;
                rect.right += amount;
                rect.bottom += amount;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /** Runs the action once the view has been laid out (at once when it already has been). */
    public static void runAfterLayout(final View view, final Runnable action) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /** Like runAfterLayout(view, action), but with waitForNextLayout it always waits for the next layout pass. */
    public static void runAfterLayout(final View view, final Runnable action, boolean waitForNextLayout) {
        if (!waitForNextLayout) {
            runAfterLayout(view, action);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /** Runs the action on the view's thread: at once when runNow, else posted to the view. */
    public static void runOnView(View view, Runnable action, boolean runNow) {
        if (runNow) {
            action.run();
        } else {
            view.post(action);
        }
    }

    public static void runOnView(View view, Runnable action) {
        view.post(action);
    }
}
