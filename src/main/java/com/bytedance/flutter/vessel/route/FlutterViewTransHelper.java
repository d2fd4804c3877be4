/*
 * Static helpers that take a plain View and dispatch each Flutter operation by instanceof, testing
 * FlutterTextureView before FlutterView. Any other view gets null from the getters and no action
 * from the rest. Each helper first lets PatchProxy supply the result, passing a null instance
 * because the methods are static.
 */
package com.bytedance.flutter.vessel.route;

import android.view.View;

import com.bytedance.flutter.vessel.utils.ReflectUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterTextureView;
import io.flutter.view.FlutterView;

// 屏蔽 Texture 和 Surface 差异的适配类
public class FlutterViewTransHelper {
    /**
     * Chooses the class FlutterViewManager creates: Surface gives FlutterView, and Texture gives
     * FlutterTextureView.
     */
    public enum ViewType {
        Surface,
        Texture;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Returns the native view behind either kind of Flutter view, or null for anything else.
     */
    public static FlutterNativeView getFlutterNativeView(View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                9934);
        if (result.isSupported) {
            return (FlutterNativeView) result.result;
        }
        if (view instanceof FlutterTextureView) {
            return ((FlutterTextureView) view).getFlutterNativeView();
        } else if (view instanceof FlutterView) {
            return ((FlutterView) view).getFlutterNativeView();
        }
        return null;
    }

    public static void runFromBundle(View view, FlutterRunArguments arguments) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view, arguments},
                null,
                changeQuickRedirect,
                true,
                9932);
        if (result.isSupported) {
            return;
        }
        if (view instanceof FlutterTextureView) {
            ((FlutterTextureView) view).runFromBundle(arguments);
        } else if (view instanceof FlutterView) {
            ((FlutterView) view).runFromBundle(arguments);
        }
    }

    /**
     * FlutterTextureView exposes detachActivity directly. For FlutterView it is invoked by name
     * through ReflectUtils, so that call is resolved only at run time.
     */
    public static void detachActivity(View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                9935);
        if (result.isSupported) {
            return;
        }
        if (view instanceof FlutterTextureView) {
            ((FlutterTextureView) view).detachActivity();
        } else if (view instanceof FlutterView) {
            ReflectUtils.invokeMethod(FlutterView.class, "detachActivity", view);
        }
    }

    /**
     * FlutterViewManager treats a null registry as nothing to release before destroying the view.
     */
    public static FlutterPluginRegistry getPluginRegistry(View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                9936);
        if (result.isSupported) {
            return (FlutterPluginRegistry) result.result;
        }
        if (view instanceof FlutterTextureView) {
            return ((FlutterTextureView) view).getPluginRegistry();
        } else if (view instanceof FlutterView) {
            return ((FlutterView) view).getPluginRegistry();
        }
        return null;
    }

    /**
     * In FlutterViewManager this runs after the registry and route plugin have been released.
     */
    public static void destroy(View view) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{view},
                null,
                changeQuickRedirect,
                true,
                9933);
        if (result.isSupported) {
            return;
        }
        if (view instanceof FlutterTextureView) {
            ((FlutterTextureView) view).destroy();
        } else if (view instanceof FlutterView) {
            ((FlutterView) view).destroy();
        }
    }

    /**
     * Redirect field passed to every PatchProxy call here; ViewType declares its own separate
     * field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
