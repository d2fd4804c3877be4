/*
 * Keeps one process-wide Application reference, filled from the first Application, Activity or
 * Service context it is given. init and getApplicationSafe write the same static field, and
 * neither overwrites a stored value, so the first successful call wins. getApplication2 only reads
 * the field and returns null until one of them has succeeded. The Paint overloads in FontUtil rely
 * on that.
 */
package com.evsaria.android.utils.common;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AppContext2 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until a supported context arrives; written only by init and getApplicationSafe.
     */
    private static Application application;

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 82012).isSupported) {
            return;
        }
        if (application != null) return;
        if (context == null) return;
        // Other Context types, such as a plain ContextWrapper, match none of these branches and
        // leave the field null, so a later call can still fill it.
        if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof Activity) {
            application = ((Activity)context).getApplication();
        } else if (context instanceof Service) {
            application = ((Service)context).getApplication();
        }
    }

    public static Application getApplication2() {
        return application;
    }

    /**
     * Resolves the context the same way as init but returns the result, so a caller can fill and
     * read the field in one step; with a null or unsupported context and nothing stored yet, it
     * returns null.
     */
    public static Application getApplicationSafe(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, quickRedirect, true, 82011);
        if (proxy.isSupported) {
            return (Application) proxy.result;
        }
        if (application != null) {
            return application;
        }
        if (context != null) {
            if (context instanceof Application) {
                application = (Application) context;
            } else if (context instanceof Activity) {
                application = ((Activity) context).getApplication();
            } else if (context instanceof Service) {
                application = ((Service) context).getApplication();
            }
        }
        return application;
    }
}
