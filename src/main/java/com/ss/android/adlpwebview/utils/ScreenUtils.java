/*
 * Gives the laid-out height and width of an activity's window and finds the activity hosting a
 * view. The size methods start from the UIUtils value and then walk from the decor view up through
 * its View parents. Each ancestor with a positive size overwrites the result, so the outermost one
 * wins. Before the first layout every size is 0 and the UIUtils value is kept.
 */
package com.ss.android.adlpwebview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ScreenUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenHeight(final Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33518);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null activity gives 0 before UIUtils is called.
        if (activity == null) {
            return 0;
        }
        int height;
        height = UIUtils.getScreenHeight(activity);

        if (activity != null && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null) {

            Object parent = activity.getWindow().getDecorView();
            // The walk stops at the first parent that is not a View; e.g. a decor view 1920 tall
            // whose parent is not a View gives 1920, while a decor view of height 0 keeps the
            // UIUtils value.
            while (parent instanceof View) {
                final View view = (View) parent;
                if (view.getHeight() > 0) {
                    height = view.getHeight();
                }
                parent = view.getParent();
            }
        }
        return height;
    }

    public static int getScreenWidth(final Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33517);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (activity == null) {
            return 0;
        }
        int width;
        width = UIUtils.getScreenWidth(activity);

        if (activity != null && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null) {
            Object parent = activity.getWindow().getDecorView();
            // Same walk as for the height, using widths instead.
            while (parent instanceof View) {
                final View view = (View) parent;
                if (view.getWidth() > 0) {
                    width = view.getWidth();
                }
                parent = view.getParent();
            }
        }
        return width;
    }

    public static Activity getActivityFromView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 33516);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (null == view)
            return null;
        // For each view, the context chain is unwrapped through ContextWrapper base contexts until
        // an Activity appears; if none does, the search moves to the parent view.
        while (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity)
                    return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The search ends at the first parent that is not a View, and the method then returns
            // null.
            ViewParent vParent = view.getParent();
            if (vParent instanceof View)
                view = (View) vParent;
            else
                break;
        }
        return null;
    }
}
