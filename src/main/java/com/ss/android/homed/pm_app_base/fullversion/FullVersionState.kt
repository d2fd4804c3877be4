/*
 * Switches the app between full and trial mode and reports which mode is active. The mode lives in
 * the once-flag named is_full_version: isTrialVersion reads it negated, and markFullVersion sets
 * it to true. setFullVersion rewrites that flag, resets initialization and runs a startup sequence
 * for the chosen mode. It then applies the steps shared by both modes, such as the user center
 * debug setting and the security reporting mode. Public methods are synchronized on this object,
 * so a mode switch cannot interleave with a read.
 */
package com.ss.android.homed.pm_app_base.fullversion

import android.content.Context
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pm_app_base.MainTabActivity
import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.StartupInitializer
import com.ss.android.homed.shell.startup.MetaSecReporter
import com.evsaria.android.utils.ThreadUtils2
import com.evsaria.android.utils.common.OnceFlags
import com.evsaria.android.utils.common.SharedPrefsCache

object FullVersionState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Volatile
    private var fullVersion = false
    @JvmStatic
    @Synchronized
    fun isTrialVersion(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39642
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Example: after markFullVersion stores true, this returns false.
        return !OnceFlags.getOnceFlag("is_full_version")
    }

    @JvmStatic
    @Synchronized
    fun setFullVersion(
        context: Context,
        isFullVersion: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, (if (isFullVersion) 1 else 0).toByte()),
                null,
                changeQuickRedirect,
                true,
                39640
            ).isSupported
        ) {
            return
        }
        fullVersion = isFullVersion
        OnceFlags.setOnceFlag("is_full_version", !isFullVersion)
        // The init flag is cleared before either branch runs, so the init calls below start from a
        // reset state.
        InitWorkFacade.resetInitFlag()
        // Full mode: initialize, wait for startup tasks, sign out any logged-in user, then start
        // the download service with true.
        if (isFullVersion) {
            InitWorkFacade.initIfNeeded(context)
            StartupInitializer.awaitAllAndRelease()
            logoutUser()
            val downloadService =
                ServiceLocator.getDownloadService()
            downloadService?.initialize(
                context,
                true
            )
        } else {
            // Trial mode: restart init, wait for startup tasks, queue the guide check on
            // ThreadUtils2, then relaunch the home tab as a new task.
            InitWorkFacade.restartInit(context)
            StartupInitializer.awaitAllAndRelease()
            scheduleGradeCheck(
                true,
                true
            )
            MainTabActivity.launchHomeTabNewTask(context)
        }
        // These steps run in both modes and take the new mode straight from the argument.
        val userCenterService =
            ServiceLocator.getUserCenterService()
        userCenterService?.setDebugMode(isFullVersion)
        MetaSecReporter.reportColdStart()
        MetaSecReporter.setCollectMode(isFullVersion, true)
    }

    @JvmStatic
    @Synchronized
    fun markFullVersion() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39644
            ).isSupported
        ) {
            return
        }
        OnceFlags.setOnceFlag(
            "is_full_version",
            true
        )
    }

    /**
     * Queues work on ThreadUtils2, so the caller returns before the guide state is read or
     * written. Both booleans are only passed through to setGuideState.
     */
    private fun scheduleGradeCheck(
        guideCheckInit: Boolean,
        justUpdate: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf((if (guideCheckInit) 1 else 0).toByte(), (if (justUpdate) 1 else 0).toByte()),
                null,
                changeQuickRedirect,
                true,
                39641
            ).isSupported
        ) {
            return
        }
        ThreadUtils2.getInstance().execute(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        39639
                    ).isSupported
                ) {
                    return
                }
                // Runs the guide only once per app version code.
                try {
                    val guideStateKey = "grade"
                    // Reads the entry for the current version code with "1" as the fallback, so a
                    // version seen for the first time reads "1".
                    val guideStateValue =
                        SharedPrefsCache.getString(
                            guideStateKey,
                            "${HomeAppContext.getInstance().versionCode}",
                            "1"
                        )
                    if (TextUtils.equals(
                            guideStateValue,
                            "1"
                        )
                    ) {
                        // Writing "0" before calling the guide service marks this version as
                        // handled. Example: with version code 120, the first run reads the
                        // fallback "1", stores "0" and notifies the guide service. A later run for
                        // 120 reads "0" and does nothing.
                        SharedPrefsCache.putString(
                            guideStateKey,
                            "${HomeAppContext.getInstance().versionCode}",
                            "0"
                        )
                        val guideService =
                            ServiceLocator.getGuideService()
                        // The value passed here is always "1", since the branch is entered only on
                        // that value.
                        guideService?.setGuideState(
                            guideStateValue,
                            guideCheckInit,
                            justUpdate
                        )
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun logoutUser() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39643
            ).isSupported
        ) {
            return
        }
        val userCenterService =
            ServiceLocator.getUserCenterService()
        // Logs out only when the user center service exists and reports a logged-in user;
        // otherwise nothing happens.
        if (userCenterService != null && userCenterService.isLoggedIn()) {
            userCenterService.logout(
                IAccount.LogoutScene.USER_LOGOUT,
                null
            )
        }
    }
}
