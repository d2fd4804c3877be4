/*
 * Collects PiaPlugin classes in one shared set; registerDefaultPlugins adds the seven built-in
 * classes, and registerPlugin adds any other class.
 */
package com.bytedance.pia.core

import com.bytedance.pia.core.api.PiaPlugin
import com.bytedance.pia.core.plugins.LoadingPlugin
import com.bytedance.pia.core.plugins.MetricsPlugin
import com.bytedance.pia.core.plugins.NsrPlugin
import com.bytedance.pia.core.plugins.PolyfillsPlugin
import com.bytedance.pia.core.plugins.PrefetchPlugin
import com.bytedance.pia.core.plugins.PrivateBridgePlugin
import com.bytedance.pia.core.plugins.SnapshotPlugin

object PluginRegistry2 {
    /**
     * mutableSetOf gives a LinkedHashSet, so iteration follows first-registration order and a
     * class registered twice keeps only one entry.
     */
    val plugins: MutableSet<Class<out PiaPlugin>> = mutableSetOf()

    /**
     * Calling this again adds nothing new, since every default class is already in the set.
     */
    fun registerDefaultPlugins() {
        registerPlugin(PrivateBridgePlugin::class.java)
        registerPlugin(PrefetchPlugin::class.java)
        registerPlugin(SnapshotPlugin::class.java)
        registerPlugin(PolyfillsPlugin::class.java)
        registerPlugin(NsrPlugin::class.java)
        registerPlugin(MetricsPlugin::class.java)
        registerPlugin(LoadingPlugin::class.java)
    }

    fun registerPlugin(clazz: Class<out PiaPlugin>) {
        plugins.add(clazz)
    }
}
