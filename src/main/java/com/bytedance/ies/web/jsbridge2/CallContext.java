/*
 * Bundles the name, Android context, view, handler and permission group of one bridge call, and
 * only context and view have public getters.
 */
package com.bytedance.ies.web.jsbridge2;

import android.content.Context;
import android.view.View;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CallContext {
    String name;
    Context context;
    View view;
    JsBridgeHandler handler;
    /**
     * Defaults to true, and the field is package-private.
     */
    boolean enabled = true;
    PermissionGroup permissionGroup;

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }


    public enum HostType {
        PRIVATE,

        PROTECTED,

        PUBLIC;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
