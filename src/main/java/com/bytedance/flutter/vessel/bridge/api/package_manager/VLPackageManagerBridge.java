/*
 * Answers package queries from the bridge. getPackageInfo reaches a plugin manager by reflection,
 * fetches the plugin registered under the given package name, copies eight of its fields into a
 * sixteen-key map and returns that map as a JSON object, with the other eight keys set to empty
 * strings. getPageKernelAppsPath passes on whatever the host dynamic service returns. Both catch
 * every Throwable and turn it into an error result carrying the throwable's message.
 */
package com.bytedance.flutter.vessel.bridge.api.package_manager;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class VLPackageManagerBridge extends BridgeModule {

  @SubMethod
  public Single<IBridgeResult> getPackageInfo(IBridgeContext bridgeContext, String methodName, JsonObject params) {
    // Every failure ends in the catch below: a missing packageName key (get returns null, so
    // getAsString throws), an absent class, method or field, or an exception thrown by the invoked
    // methods.
    try {
      Map<String, Object> map = new HashMap<>();
      String packageName = params.get("packageName").getAsString();
      if (packageName == null) {
        return null;
      }
      // The kernel app manager and its app model are looked up reflectively by their class names
      Class<?> managerClass = Class.forName("com.bytedance.flutter.dynamicart.manage.PluginManager");
      // getInstance is invoked with a null receiver, so it must be static; getPlugin is looked up
      // with getMethod, which finds public methods only.
      Method method_getInstance = managerClass.getDeclaredMethod("getInstance");
      Method method_getKernelApp = managerClass.getMethod("getPlugin", String.class);

      Object manager = method_getInstance.invoke(null);
      // If no plugin is registered under the name and this returns null, reading the instance
      // fields below throws and the caller gets an error result.
      Object kernelApp = method_getKernelApp.invoke(manager, packageName);

      Class<?> kernelAppClass = Class.forName("com.bytedance.flutter.dynamicart.manage.PluginInfo");
      Field fId = kernelAppClass.getDeclaredField("pluginId");
      Field fName = kernelAppClass.getDeclaredField("pluginName");
      Field fVersion = kernelAppClass.getDeclaredField("pluginVersion");
      Field fPriority = kernelAppClass.getDeclaredField("priority");
      Field fmd5 = kernelAppClass.getDeclaredField("md5");
      Field fMinAppVersion = kernelAppClass.getDeclaredField("minAppVersion");
      Field fMaxAppVersion = kernelAppClass.getDeclaredField("maxAppVersion");
      Field fExtra = kernelAppClass.getDeclaredField("extra");

      // setAccessible lets the reads below succeed even when these fields are private.
      fId.setAccessible(true);
      fName.setAccessible(true);
      fVersion.setAccessible(true);
      fPriority.setAccessible(true);
      fmd5.setAccessible(true);
      fMinAppVersion.setAccessible(true);
      fMaxAppVersion.setAccessible(true);
      fExtra.setAccessible(true);

      map.put("id", fId.get(kernelApp));
      map.put("name", fName.get(kernelApp));
      // Keys such as cn_name and url have no source field, so they carry empty strings, while id,
      // name and the other copied values are whatever objects the plugin holds.
      map.put("cn_name", "");
      map.put("version", fVersion.get(kernelApp));
      map.put("priority", fPriority.get(kernelApp));
      map.put("package_type", "");
      map.put("offline", "");
      map.put("url", "");
      map.put("md5", fmd5.get(kernelApp));
      map.put("wifionly", "");
      map.put("async_load", "");
      map.put("min_app_version", fMinAppVersion.get(kernelApp));
      map.put("max_app_version", fMaxAppVersion.get(kernelApp));
      map.put("min_os_version", "");
      map.put("max_os_version", "");
      map.put("extra", fExtra.get(kernelApp));

      // The map is serialized to a JSON tree and then read back as a JsonObject, which is what the
      // caller receives.
      JsonElement jsonElement = GsonUtils.toJsonElement(map);
      return BridgeResult.createSingleSuccessBridgeResult(GsonUtils.fromJson(jsonElement, JsonObject.class));
    } catch (Throwable throwable) {
      // getMessage can be null for some throwables, in which case the error result is built from a
      // null message.
      return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
    }
  }

  @SubMethod
  public Single<IBridgeResult> getPageKernelAppsPath(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {
    try {
      // If getService returns null, the call on it throws and the catch below turns that into an
      // error result instead of an advance check.
      return BridgeResult.createSingleSuccessBridgeResult(VesselServiceRegistry.getService(IHostDynamicService.class)
          .getPageKernelAppsPath());
    } catch (Throwable throwable) {
      return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
    }
  }
}
