package com.bytedance.flutter.vessel.route.viewbuilder;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/** Registers the plug-ins of a newly made Flutter view (registry only) or engine (engine and registry). */
public interface PluginRegisterCallback {
    default void onPluginRegister(PluginRegistry registry) {
    }

    default void onPluginRegister(FlutterEngine flutterEngine, PluginRegistry registry) {
    }
}
