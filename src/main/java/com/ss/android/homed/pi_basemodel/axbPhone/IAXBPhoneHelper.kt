/*
 * Lifecycle-observing helper that dials a nullable phone number from an activity with optional log
 * and ad-log params; dialPhoneWithSource also takes a nullable source string.
 */
package com.ss.android.homed.pi_basemodel.axbPhone

import android.app.Activity

import androidx.lifecycle.LifecycleObserver

import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

interface IAXBPhoneHelper : LifecycleObserver {

    fun dialPhone(activity: Activity, phone: String?, logParams: ILogParams?, adLogParams: IADLogParams?)

    fun dialPhoneWithSource(activity: Activity, source: String?, phone: String?, logParams: ILogParams?, adLogParams: IADLogParams?)
}
