/*
 * Holds a JSON-mapped list of components, each describing how to open a screen that grants the
 * overlay permission, together with dialog texts and a link. Gson fills the fields through their
 * SerializedName keys, and createDefault builds a one-component config in code. Each method first
 * asks PatchProxy whether a replacement is registered on changeQuickRedirect and, if isSupported,
 * returns that result instead of running its own body.
 */
package com.ss.android.homed.pm_notification.config;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;
import com.ss.android.homed.shell.appstate.HomeAppContext;

import java.util.ArrayList;
import java.util.List;

public class OverlayPermissionConfig {
    /**
     * When PatchProxy reports isSupported for this redirect, the guarded method returns the
     * proxied result and skips the code after the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the overlay_permission_manager JSON key; Gson leaves it null when the key is
     * absent, while createDefault always sets it.
     */
    @SerializedName("overlay_permission_manager")
    public List<Component> overlayPermissions;

    /**
     * One way to reach a permission screen: an action, an optional package and class, key/value
     * extras, a data uri, categories, and the dialog texts shown with it.
     */
    public static class Component {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("dialog_desc")
        public String dialogDesc;
        @SerializedName("dialog_content")
        public String dialogContent;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("class_name")
        public String className;
        @SerializedName("action")
        public String action;
        @SerializedName("extras")
        public List<Extras> extras;
        @SerializedName("uri")
        public String uri;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("category_list")
        public List<String> categoryList;

        @Override
        public String toString() {
            // The integer passed to PatchProxy identifies this method to the redirect; each
            // guarded method in the file passes a different one.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49490);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "Component{" +
                    "dialog_desc='" + dialogDesc +
                    "'dialog_content='" + dialogContent + '\'' +
                    ", package_name='" + packageName + '\'' +
                    ", class_name='" + className + '\'' +
                    ", action='" + action + '\'' +
                    ", extraList=" + extras +
                    ", uri='" + uri + '\'' +
                    ", link_url='" + linkUrl + '\'' +
                    '}';
        }
    }

    public static class Extras {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49491);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "Extras{" + "key='" + key + '\'' + ", value='" + value + '\'' + '}';
        }
    }

    /**
     * Returns a config whose only component uses the system MANAGE_OVERLAY_PERMISSION action, with
     * a data uri of package: followed by this app's package name; every other field stays null.
     * The package is read from HomeAppContext, so the app context must be available when this is
     * called.
     */
    public static OverlayPermissionConfig createDefault() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49492);
        if (proxyResult.isSupported) {
            return (OverlayPermissionConfig) proxyResult.result;
        }
        OverlayPermissionConfig config = new OverlayPermissionConfig();
        Component c = new Component();
        c.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
        // For an app whose package is a.b, the uri becomes package:a.b.
        c.uri = "package:" + HomeAppContext.getInstance().getAppContext().getPackageName();
        List<Component> components = new ArrayList<>();
        components.add(c);
        config.overlayPermissions = components;
        return config;
    }
}
