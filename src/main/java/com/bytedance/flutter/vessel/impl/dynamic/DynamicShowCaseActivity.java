/*
 * Dynamic Flutter activity that registers the generated plugins through FlutterHelper on both
 * registration paths: one that takes only a plugin registry, and one that also takes an engine.
 */
package com.bytedance.flutter.vessel.impl.dynamic;

import com.bytedance.flutter.vessel.route.v2.DynamicFlutterActivity;
import com.bytedance.flutter.vessel.utils.FlutterHelper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

public class DynamicShowCaseActivity extends DynamicFlutterActivity {

  @Override
  public void onRegisterPlugins(PluginRegistry pluginRegistry) {
    FlutterHelper.callGeneratedPluginRegistrant(pluginRegistry);
  }

  @Override
  public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
    FlutterHelper.callGeneratedPluginRegistrant(flutterEngine, pluginRegistry);
  }

  /**
   * Pointer capture changes are deliberately ignored.
   */
  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
