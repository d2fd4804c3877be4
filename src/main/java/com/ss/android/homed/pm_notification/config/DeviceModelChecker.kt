/*
 * Tells whether the running device reports a Build.MODEL that exactly matches one entry of a fixed
 * set of model names. The match is case-sensitive and covers the whole string, so a name with
 * different casing or an extra suffix does not match. OverlayPermissionHelper uses the answer to
 * skip its reflective overlay check.
 */
package com.ss.android.homed.pm_notification.config

import android.os.Build

/**
 * 设备模型检查器
 * 用于检查特定设备是否需要特殊处理
 */
object DeviceModelChecker {
    private val TAG = DeviceModelChecker::class.java.simpleName

    // 特定机型列表
    private val MODELS = setOf(
        "OPPO A57", "OPPO A83", "OPPO R7sm", "OPPO R9 Plusm A", "OPPO R9 Plustm A",
        "OPPO R9m", "OPPO R9s", "OPPO R9s Plus", "OPPO R9sk", "OPPO R9st", "OPPO R9tm",
        "R8107", "OPPO A33", "PAFM00", "vivo X7Plus", "vivo X9", "vivo X9i",
        "vivo X9s L", "vivo X9s Plus", "vivo X20A", "vivo X20Plus A", "vivo V3Max A",
        "vivo Xplay6", "vivo Y67A", "vivo Y51A", "vivo Y51", "vivo Y33",
        "vivo Xplay5A", "vivo X6D", "OE106", "DE106", "OS105", "SM-G6000",
        "SM-G5500", "SM-J7008", "MP1718"
    )

    /**
     * 检查当前设备是否为特定机型
     */
    @JvmStatic
    fun isSpecialModel(): Boolean = MODELS.contains(Build.MODEL)
}
