package com.bytedance.flutter.dynamicart.state;

/** Told of each plug-in state change that StateDispatcher records. */
public interface StateListener {
    void onStateChanged(PluginState pluginState);
}
