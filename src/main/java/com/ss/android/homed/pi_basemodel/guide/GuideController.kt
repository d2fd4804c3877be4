/*
 * Controls a guide for each activity through lifecycle hooks and through show, hide, pause and
 * resume calls, each also offered with an optional GuideCallback; showGuideWithParams takes all
 * its values, positions included, as strings.
 */
package com.ss.android.homed.pi_basemodel.guide

import android.app.Activity

interface GuideController {

    fun onCreate(activity: Activity)

    fun onDestroy(activity: Activity)

    fun pause(activity: Activity)

    fun pauseWithCallback(activity: Activity, callback: GuideCallback?)

    fun hide(activity: Activity)

    fun hideWithCallback(activity: Activity, callback: GuideCallback?)

    fun resume(activity: Activity)

    fun resumeWithCallback(activity: Activity, callback: GuideCallback?)

    fun show(activity: Activity)

    fun showWithCallback(activity: Activity, callback: GuideCallback?)

    fun showGuideWithParams(activity: Activity, code: String, text: String, logParams: String, positionX: String, positionY: String)

    interface GuideCallback
}
