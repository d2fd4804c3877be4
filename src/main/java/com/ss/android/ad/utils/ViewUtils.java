/*
 * Finds the Activity that hosts a view by starting from the view's context and unwrapping
 * ContextWrapper layers until an Activity appears. It returns null for a null view, for a chain
 * that ends without an Activity, or for a context that is neither kind; that last case is logged
 * as a warning.
 */
package com.ss.android.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 获取view所在的activity
 */
public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity findActivity(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 33159);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Context context = null;
        if (view != null) {
            context = view.getContext();
        }

        while (context != null) {
            // Activity must be tested before ContextWrapper because every Activity is itself a
            // ContextWrapper and would otherwise be unwrapped past.
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                Logger2.warn("ViewUtils", "find non-ContextWrapper in view: " + context);
                break;
            }
        }

        return null;
    }
}
