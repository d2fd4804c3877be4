/*
 * Assembles an Intent that opens a Flutter route activity, carrying the route, a view token, a
 * dynamic dill path and Serializable params as extras. Setters store each value and return the
 * builder for chaining. build() then picks the target component, preferring the Class over the
 * class name when both are set, and adds each extra only when its value is non-null. The
 * deprecated path instead takes the context at build time and accepts only a Class.
 */
package com.bytedance.flutter.vessel.route;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;

public class FlutterRouteIntentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String viewToken;
    private String route;
    private String dynamicDillPath;
    private Serializable params;
    private Class<?> activityClass;
    private String activityClassName;

    /**
     * Used only by build(); build(Context) takes its own context and ignores this one.
     */
    private Context context;

    /**
     * Sets nothing, so the context and activityClassName stay null, and only setClass followed by
     * build(Context) can produce an intent from it.
     */
    @Deprecated
    public FlutterRouteIntentBuilder() {
    }

    public FlutterRouteIntentBuilder(Context context, String activityClassName) {
        this.context = context;
        this.activityClassName = activityClassName;
    }

    public FlutterRouteIntentBuilder(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    public FlutterRouteIntentBuilder setRoute(String route) {
        this.route = route;
        return this;
    }

    public FlutterRouteIntentBuilder setViewToken(String viewToken) {
        this.viewToken = viewToken;
        return this;
    }

    public FlutterRouteIntentBuilder setDynamicDillPath(String dynamicDillPath) {
        this.dynamicDillPath = dynamicDillPath;
        return this;
    }

    public FlutterRouteIntentBuilder setParams(Serializable params) {
        this.params = params;
        return this;
    }

    @Deprecated
    public FlutterRouteIntentBuilder setClass(Class<?> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    @Deprecated
    public Intent build(Context context) {
        // activityClassName is ignored here, so a builder made with a class name fails this check.
        if (activityClass == null) throw new IllegalArgumentException("Miss Activity Class");
        Intent intent = new Intent(context, activityClass);
        if (route != null) intent.putExtra("route", route);
        if (viewToken != null) intent.putExtra("viewToken", viewToken);
        if (dynamicDillPath != null) intent.putExtra("package_dill_path", dynamicDillPath);
        if (params != null) intent.putExtra("params", params);
        return intent;
    }

    public Intent build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9839);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // TextUtils.isEmpty treats null and a zero-length name alike. With no Class and a class
        // name of null or "", this throws.
        if (activityClass == null && TextUtils.isEmpty(activityClassName)) {
            throw new IllegalArgumentException("Miss Activity Class");
        }
        Intent intent = new Intent();
        if (activityClass != null) {
            intent.setComponent(new ComponentName(context, activityClass));
        } else if (!TextUtils.isEmpty(activityClassName)) {
            intent.setComponent(new ComponentName(context, activityClassName));
        }
        // A null value leaves its key absent from the intent rather than present with null.
        if (route != null) intent.putExtra("route", route);
        if (viewToken != null) intent.putExtra("viewToken", viewToken);
        if (dynamicDillPath != null) intent.putExtra("package_dill_path", dynamicDillPath);
        // Stored through the Serializable overload of putExtra.
        if (params != null) intent.putExtra("params", params);
        return intent;
    }
}
