/*
 * Reads two bundled asset files once, at construction, into maps that the later checks use without
 * further I/O: per-plugin version bounds keyed by plugin name, and the host manifest's dependency
 * versions keyed by dependency name. Each of the three check methods returns false for a null
 * plugin. If an asset cannot be read, its map stays empty and no exception is thrown.
 */
package com.bytedance.flutter.dynamicart.manage;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.flutter.dynamicart.log.DynamicArtLog;
import com.bytedance.flutter.dynamicart.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PluginCompatibilityChecker {
  /**
   * Keyed by pluginName. A later array entry with the same name replaces an earlier one, and an
   * entry without a name is stored under the empty-string key.
   */
  private final Map<String, PluginRule> pluginRules = new HashMap<>();
  /**
   * Stays empty when the manifest cannot be read or parsed, and areDependenciesSatisfied reads an
   * empty map as a failed fetch.
   */
  private final Map<String, DartVersion> dartVersions = new HashMap<>();

  /**
   * Both loads run only here, so the maps are complete before any check is called and are never
   * refreshed afterwards.
   */
  PluginCompatibilityChecker() {
    loadPluginRules();
    loadDependencies();
  }

  private void loadPluginRules() {
    String json;
    try {
      InputStream is = DynamicArt.getAppContext().getAssets().open("dynamicart.json");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      StreamUtils.copyStream(is, baos);
      json = baos.toString();
    } catch (Exception ex) {
      // A missing or unreadable asset leaves pluginRules empty, so every plugin passes
      // isPluginVersionAllowed.
      return;
    }

    try {
      org.json.JSONArray root = new org.json.JSONArray(json);
      for (int i = 0; i < root.length(); i++) {
        org.json.JSONObject pluginRuleJson = root.optJSONObject(i);
        if (pluginRuleJson == null) {
          continue;
        }
        PluginRule pluginRule = new PluginRule();
        pluginRule.pluginName = pluginRuleJson.optString("pluginName");
        // Missing bounds default to 0 and Integer.MAX_VALUE, so a rule that gives only a name
        // allows every version.
        pluginRule.maxPluginVersion = pluginRuleJson.optInt("maxPluginVersion", Integer.MAX_VALUE);
        pluginRule.minPluginVersion = pluginRuleJson.optInt("minPluginVersion");
        pluginRules.put(pluginRule.pluginName, pluginRule);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void loadDependencies() {
    String json;
    try {
      InputStream is =
          DynamicArt.getAppContext().getAssets().open("flutter_assets/host_manifest.json");
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      StreamUtils.copyStream(is, baos);
      json = baos.toString();
    } catch (Exception e) {
      return;
    }

    try {
      org.json.JSONObject root = new org.json.JSONObject(json);
      org.json.JSONObject dependenciesJson = root.optJSONObject("dependencies");
      // Any exception from here on, including one caused by a missing dependencies object, is
      // caught below and printed, and the entries stored so far are kept.
      java.util.Iterator<String> keys = dependenciesJson.keys();
      while (keys.hasNext()) {
        String configKey = keys.next();
        JSONObject dndJson = dependenciesJson.optJSONObject(configKey);
        if (dndJson == null) {
          continue;
        }
        try {
          // An entry whose version fails to parse is skipped on its own, and the remaining entries
          // are still read.
          DartVersion dartVersion = DartVersion.parse(dndJson.optString("version"));
          dartVersions.put(configKey, dartVersion);
        } catch (DartVersion.InvalidDartVersionException e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  boolean isHostVersionSupported(PluginInfo plugin) {
    if (plugin == null) {
      return false;
    }

    int appVersionCode = DynamicArt.getConfig().getUpdateVersionCode();
    // Both bounds are inclusive. With min 100 and max 200, host codes 100 and 200 pass and 201
    // fails.
    if (plugin.minAppVersion > appVersionCode || appVersionCode > plugin.maxAppVersion) {
      return false;
    }

    return true;
  }

  boolean isPluginVersionAllowed(PluginInfo plugin) {
    if (plugin == null) {
      return false;
    }

    // A plugin with no rule of its own is allowed at any version.
    PluginRule pluginRule = pluginRules.get(plugin.pluginName);
    if (pluginRule == null) {
      return true;
    }

    if (plugin.pluginVersion > pluginRule.maxPluginVersion
        || plugin.pluginVersion < pluginRule.minPluginVersion) {
      return false;
    }

    return true;
  }

  boolean areDependenciesSatisfied(PluginInfo plugin) {
    if (plugin == null) {
      return false;
    }

    // The plugin declares no host dependencies.
    if (plugin.dependencies.isEmpty()) {
      return true;
    }

    // intercept all plugins, because dependencies fetch failed
    if (dartVersions.isEmpty()) {
      return false;
    }

    // The first dependency that is absent from the manifest or out of range rejects the plugin. It
    // is logged and sent to the configured error notifier as plugin name, version and dependency
    // name, and the remaining dependencies are not checked.
    for (Dependency pluginDnd : plugin.dependencies) {
      DartVersion dartVersion = dartVersions.get(pluginDnd.name);
      if (dartVersion == null
          || !dartVersion.isInRange(pluginDnd.minVersion, pluginDnd.maxVersion)) {
        DynamicArtLog.debugDynamicError("插件不满足宿主依赖：" + pluginDnd.name);
        DynamicArt.getConfig().getErrorInfoNotifier().onErrorInfo("插件不满足宿主依赖："
            + plugin.pluginName +  "|" + plugin.pluginVersion + "|" + pluginDnd.name);
        return false;
      }
    }
    return true;
  }
}
