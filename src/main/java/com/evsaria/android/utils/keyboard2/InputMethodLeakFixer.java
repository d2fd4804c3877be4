/*
 * Removes the references the system InputMethodManager keeps to a finishing activity's views,
 * using reflection on its non-public members. It acts only when the activity is finishing and its
 * manager is the process-wide instance. It then dismisses the activity's window and clears both
 * served-view fields. Before M it first checks that the current root view belongs to the activity
 * and later calls startGettingWindowFocus with a null view. Any failure is logged and swallowed,
 * and steps already done stay done.
 */
package com.evsaria.android.utils.keyboard2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InputMethodLeakFixer {
    public static ChangeQuickRedirect quickRedirect;
    public static final String TAG = "InputMethodManagerUtil";

    /**
     * Master switch, read before any reflection work.
     */
    private static boolean enabled = true;

    /**
     * Clears the InputMethodManager's references to a finishing activity's views via reflection.
     */
    public static void fixMemoryLeak(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 82009).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (activity == null || !activity.isFinishing()) return;
        try {
            Object inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            Field sInstance = InputMethodManager.class.getDeclaredField("sInstance");
            sInstance.setAccessible(true);
            // Proceeds only if the activity's manager is the same object as the static instance,
            // so the fields changed below belong to the manager actually in use.
            if (inputMethodManager != sInstance.get(null)) return;

            boolean marshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            // Before M, the manager's current root view must belong to this activity; otherwise
            // its state relates to another window and is left alone.
            if (!marshmallowOrLater) {
                Field mCurRootView = InputMethodManager.class.getDeclaredField("mCurRootView");
                mCurRootView.setAccessible(true);
                Object curRootView = mCurRootView.get(inputMethodManager);
                if (!(curRootView instanceof View)) return;
                if (!(((View) curRootView).getContext() == activity)) return;
            }
            // The decor view's token identifies the activity's window; it is null once the view is
            // detached, and windowDismissed is then skipped.
            IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
            if (windowToken != null) {
                Method dismissMtd = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
                dismissMtd.setAccessible(true);
                dismissMtd.invoke(inputMethodManager, windowToken);
            }

            if (!marshmallowOrLater) {
                Method gstGvf = InputMethodManager.class.getDeclaredMethod("startGettingWindowFocus", View.class);
                gstGvf.setAccessible(true);
                gstGvf.invoke(inputMethodManager, (View) null);
            }

            // Nulling both served-view fields drops the manager's references to the activity's
            // views whatever view held focus, which is why only finishing activities get this far.
            Field mServedView = InputMethodManager.class.getDeclaredField("mServedView");
            mServedView.setAccessible(true);
            mServedView.set(inputMethodManager, null);

            Field mNextServedView = InputMethodManager.class.getDeclaredField("mNextServedView");
            mNextServedView.setAccessible(true);
            mNextServedView.set(inputMethodManager, null);

            Logger.d(TAG, "fix memeory leak done " + activity);
        } catch (Throwable t) {
            Logger.d(TAG, "fix memory leak exception: " + t);
        }
    }
}
