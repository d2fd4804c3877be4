/*
 * Forwards ActivityStack's foreground and background events to Flutter plugin registries. Each
 * registry gets one listener, kept in a static map keyed by the registry. That listener posts a
 * foreground or background LifecycleState through the registry's RouteAppPlugin. Adding a registry
 * also makes sure ActivityStack's activity callbacks are registered, and removing it detaches its
 * listener from ActivityStack.
 */
package com.bytedance.flutter.vessel.route;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manages application's lifecycle to notify flutter plugins whether the application
 * is in the foreground or background.
 */

public class AppLifecycleManager {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Maps each registered PluginRegistry to its listener, so that removal can find the exact object
   * handed to ActivityStack. Entries stay here until removeAppLifecycleListener is called.
   */
  private static Map<PluginRegistry, ActivityStack.AppLifecycleListener> mPluginRegistryMap = new HashMap<>();

  /**
   * register application lifecycle listener for the specified plugin. If a listener already
   * exists for it, no new listener is added.
   */
  public static void addAppLifecycleListener(Context context, PluginRegistry pluginRegistry) {
    if (PatchProxy.proxy(new Object[]{context, pluginRegistry}, null, changeQuickRedirect, true, 9698).isSupported) {
      return;
    }

    // Called on every add, but ActivityStack acts only on the first non-null context, so later
    // contexts have no effect.
    ActivityStack.getInstance().registerActivityLifecycleCallback(context);
    if (!mPluginRegistryMap.containsKey(pluginRegistry)) {
      // The listener captures pluginRegistry and turns each boolean into a background or
      // foreground post for that registry.
      ActivityStack.AppLifecycleListener appLifecycle = new ActivityStack.AppLifecycleListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLifecycleChanged(boolean goto_background) {
          if (PatchProxy.proxy(new Object[]{new Byte(goto_background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9692).isSupported) {
            return;
          }

          if (goto_background) {
            onBackground(pluginRegistry);
          } else {
            onForeground(pluginRegistry);
          }
        }
      };
      mPluginRegistryMap.put(pluginRegistry, appLifecycle);
      ActivityStack.getInstance().addListener(appLifecycle);
    }
  }

  /**
   * unregister application lifecycle listener for the specified plugin.
   * Please make sure to call it, when your plugin is destroyed.
   *
   * @param pluginRegistry plugin's identify
   */
  public static void removeAppLifecycleListener(PluginRegistry pluginRegistry) {
    if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 9699).isSupported) {
      return;
    }

    // For a registry that was never added, the map gives null, which ActivityStack.removeListener
    // then ignores.
    ActivityStack.AppLifecycleListener appLifecycle = mPluginRegistryMap.remove(pluginRegistry);
    ActivityStack.getInstance().removeListener(appLifecycle);
  }

  private static void onForeground(PluginRegistry pluginRegistry) {
    if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 9697).isSupported) {
      return;
    }

    postLifecycleEvent(pluginRegistry, LifecycleState.foreground);
  }

  private static void onBackground(PluginRegistry pluginRegistry) {
    if (PatchProxy.proxy(new Object[]{pluginRegistry}, null, changeQuickRedirect, true, 9693).isSupported) {
      return;
    }

    postLifecycleEvent(pluginRegistry, LifecycleState.background);
  }

  /**
   * The RouteAppPlugin is looked up when the event is posted. A null registry, or a registry
   * without that plugin, drops the event silently.
   */
  private static void postLifecycleEvent(PluginRegistry pluginRegistry, LifecycleState state) {
    if (PatchProxy.proxy(new Object[]{pluginRegistry, state}, null, changeQuickRedirect, true, 9694).isSupported) {
      return;
    }

    if (pluginRegistry != null) {
      RouteAppPlugin routeAppPlugin = RouteAppPlugin.getRouteAppPluginFromRegistry(pluginRegistry);
      if (routeAppPlugin != null) {
        routeAppPlugin.postLifecycle("", state);
      }
    }
  }
}
