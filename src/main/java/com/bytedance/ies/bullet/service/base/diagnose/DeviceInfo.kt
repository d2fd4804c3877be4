/*
 * Holds device and OS description strings for diagnostics, all nullable and unset by default;
 * platform starts as Android and its setter only stores the value.
 */
package com.bytedance.ies.bullet.service.base.diagnose

class DeviceInfo {
    var cpuArch: String? = null
    var deviceModel: String? = null
    var deviceScore: String? = null

    var screenPpi: String? = null
    var screen: String? = null
    var osVersion: String? = null
    var osName: String? = null
    var platformVersion: String? = null
    var platform = "Android"
        set(value) {
            field = value
        }
    var model: String? = null
}
