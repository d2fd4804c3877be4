/*
 * Reads keys from a properties file bundled in the app's assets. The file is loaded lazily on the
 * first lookup into a static Properties object that all calls share. getReleaseBuild reads the
 * release_build key through getProperty, which triggers that load. Each method defers to
 * PatchProxy's result when isSupported is true.
 */
package com.bytedance.apm.util;

import android.content.Context;

import com.bytedance.apm.ApmCore;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.InputStream;
import java.util.Properties;

public class SlardarProperties {
    public static ChangeQuickRedirect quickRedirect;
    private static Properties properties;

    // Loads slardar.properties from the app assets once; load failures leave the properties empty.
    private static void loadProperties() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 4411).isSupported) {
            return;
        }
        Context currentContext = ApmCore.getContext();
        // The object is assigned before loading, so after a failed load later calls see a
        // non-null, empty Properties and never retry.
        if (properties == null) {
            properties = new Properties();
            // try-with-resources closes the asset stream whether or not the load succeeds.
            try (InputStream in = currentContext.getApplicationContext().getAssets().open("slardar.properties")) {
                properties.load(in);
            } catch (Throwable unused) {
            }
        }
    }

    private static Object getProperty(String key) {
        Object value;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, quickRedirect, true, 4409);
        if (result.isSupported) {
            return result.result;
        }
        loadProperties();
        try {
            if (properties.containsKey(key)) {
                value = properties.get(key);
            } else {
                value = null;
            }
            return value;
        } catch (Exception unused) {
            return null;
        }
    }

    public static String getReleaseBuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 4410);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For a missing key, String.valueOf receives a null Object and returns the text "null",
        // never a null reference.
        return String.valueOf(getProperty("release_build"));
    }
}
