package com.bytedance.flutter.dynamicart.manage;

/** One entry of the host's dynamicart.json: the plug-in version range the host accepts. */
class PluginRule {
    String pluginName;
    int maxPluginVersion;
    int minPluginVersion;
}
