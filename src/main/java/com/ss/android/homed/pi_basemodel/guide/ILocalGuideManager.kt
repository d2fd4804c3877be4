/*
 * Manages a guide tied to activity lifecycle callbacks, with a Channel selector, an enable switch,
 * listener registration, and explicit show and hide calls for each activity.
 */
package com.ss.android.homed.pi_basemodel.guide

import android.app.Activity

import com.bytedance.hotfix.base.ChangeQuickRedirect

interface ILocalGuideManager {

    fun setChannel(channel: Channel)

    fun onActivityCreate(activity: Activity)

    fun onActivityStart(activity: Activity)

    fun setGuideEnabled(enabled: Boolean)

    fun addListener(listener: GuideListener)

    fun showGuide(activity: Activity)

    fun hideGuide(activity: Activity)

    fun onActivityResume(activity: Activity)

    fun onActivityPause(activity: Activity)

    fun onActivityStop(activity: Activity)

    fun onActivityDestroy(activity: Activity)

    enum class Channel {
        LOCAL, CIRCLE;

        companion object {
            /**
             * Nullable redirect slot on the enum's companion; it starts as null.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    interface GuideListener
}
