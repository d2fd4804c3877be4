/*
 * Returns the Flutter loader instance. The VesselEnvironment.isOneOneTwoVersion flag chooses
 * between the static FlutterLoader.getInstance accessor and the FlutterInjector path.
 */
package com.bytedance.flutter.vessel.utils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterLoaderUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FlutterLoader getFlutterLoader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10279);
        if (proxy.isSupported) {
            return (FlutterLoader) proxy.result;
        }
        // When the flag is set, the static FlutterLoader.getInstance() is used directly.
        if (VesselEnvironment.isOneOneTwoVersion) {
            return FlutterLoader.getInstance();
        }
        try {
            // Otherwise FlutterInjector is reached by reflection: instance() returns the injector,
            // and flutterLoader() is called on it. If the class is missing, the method returns
            // null.
            Class cls = Class.forName("io.flutter.FlutterInjector");
            return (FlutterLoader) ReflectUtils.invokeMethod(cls, "flutterLoader", ReflectUtils.invokeMethod(cls, "instance"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
