/*
 * Exposes the startup-initialization entry points as static calls, each synchronized on this
 * object and forwarded unchanged to InitWorkManager, which keeps the stage flags and privacy
 * state.
 */
package com.ss.android.homed.pm_app_base.initwork

import android.content.Context

object InitWorkFacade {

    @Synchronized
    @JvmStatic
    fun shouldShowPrivacyStatement(context: Context): Boolean = InitWorkManager.isPrivacyStatementAgreed(
        context
    )

    @Synchronized
    @JvmStatic
    fun initIfNeeded(context: Context) {
        InitWorkManager.initIfNeeded(context)
    }

    @Synchronized
    @JvmStatic
    fun restartInit(context: Context) {
        InitWorkManager.resetAndInit(context)
    }

    @Synchronized
    @JvmStatic
    fun startInit(context: Context) {
        InitWorkManager.init(context)
    }

    @Synchronized
    @JvmStatic
    fun resetInitFlag() {
        InitWorkManager.resetShellInitFlag()
    }
}
