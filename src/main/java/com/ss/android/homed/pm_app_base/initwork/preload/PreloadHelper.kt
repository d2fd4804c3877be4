/*
 * Application-time preload hook reached from PreloadStarter; its init body does nothing.
 */
package com.ss.android.homed.pm_app_base.initwork.preload

import android.app.Application

internal object PreloadHelper {

    @JvmStatic
    fun init(application: Application) {
        // 暂无需要在application中初始化的内容
    }
}
