/*
 * Detects whether the activity's window shows a navigation bar and, if so, gives its height in
 * pixels. Detection scans the decor view's direct children for one whose resource entry name is
 * navigationBarBackground. The height is read from the system navigation_bar_height dimension only
 * after detection succeeds, so any failure during the scan counts as a bar being present.
 */
package com.ss.android.adlpwebview.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NavigationBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNavigationBar(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33513);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        ViewGroup decorView;
        try {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (null != decorView) {
                int count = decorView.getChildCount();
                // Only direct children of the decor view are inspected, not deeper descendants.
                for (int i = 0; i < count; i++) {
                    final View child = decorView.getChildAt(i);
                    final String packageName = child.getContext().getPackageName();
                    // Children without an id are skipped because getResourceEntryName needs a real
                    // resource id; an id unknown to the activity's resources throws, which lands
                    // in the catch.
                    if (child.getId() != View.NO_ID) {
                        String name = activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId());
                        if ("navigationBarBackground".equals(name)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // assume a navigation bar when the lookup fails
            return true;
        }
        return false;
    }

    public static int getNavigationBarHeight(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33512);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No detected bar gives 0 without querying resources.
        if (!hasNavigationBar(activity)) {
            return 0;
        }

        Resources resources = activity.getResources();
        // The dimension is looked up by name in the framework's android package; getIdentifier
        // returns 0 when it does not exist, which gives height 0 below.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        } else {
            height = 0;
        }

        return height;
    }
}
