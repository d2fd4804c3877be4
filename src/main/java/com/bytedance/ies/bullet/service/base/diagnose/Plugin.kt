/*
 * Describes one plugin by package name, version and state, all given at construction and
 * replaceable later through setters that only store the value.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class Plugin(packageName: String, pluginVersion: String, pluginState: String) {

    var packageName = packageName
        set(value) {
            field = value
        }
    var pluginVersion = pluginVersion
        set(value) {
            field = value
        }
    var pluginState = pluginState
        set(value) {
            field = value
        }
}
