/*
 * Takes an application, possibly null, and does nothing with it.
 */
package com.ss.android.homed.pm_app_base.initwork.stub

import android.app.Application

internal object NoOpInitializer {

    @JvmStatic
    fun noOp(application: Application?) {
    }
}
