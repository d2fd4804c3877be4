/*
 * Holds the list of Plugin entries, which starts empty and can be replaced whole.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class PluginInfo {

    var plugins: MutableList<Plugin> = mutableListOf()
        set(value) {
            field = value
        }
}
