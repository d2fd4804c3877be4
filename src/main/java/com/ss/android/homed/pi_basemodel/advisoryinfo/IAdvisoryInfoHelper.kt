/*
 * Lifecycle-observing helper that shows an advisory dialog for an activity, reporting through an
 * optional AdvisoryCallback.
 */
package com.ss.android.homed.pi_basemodel.advisoryinfo

import android.app.Activity

import androidx.lifecycle.LifecycleObserver

interface IAdvisoryInfoHelper : LifecycleObserver {

    fun showAdvisoryDialog(activity: Activity, info: AdvisoryInfo, params: AdvisoryParams, callback: AdvisoryCallback?)
}
