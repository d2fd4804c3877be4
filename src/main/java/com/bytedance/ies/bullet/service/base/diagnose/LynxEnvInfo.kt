/*
 * Holds Lynx global props as a map that defaults to an empty mutable map.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class LynxEnvInfo {
    // Global Props
    var globalProps: Map<String, Any> = mutableMapOf()
        set(value) {
            field = value
        }
}
