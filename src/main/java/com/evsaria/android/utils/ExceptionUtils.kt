/*
 * Rethrows a non-null exception only when ConstantsHM.DEBUG is true; otherwise it returns quietly.
 */
@file:JvmName("ExceptionUtils")

package com.evsaria.android.utils

import com.evsaria.android.utils.constants.ConstantsHM

/**
 * 判断当前包是否为Debug包，Debug包抛出异常，Release包不处理
 */
internal fun Exception?.throwIfDebug() {
    if (this == null) {
        return
    }
    if (ConstantsHM.DEBUG) {
        throw this
    }
}
