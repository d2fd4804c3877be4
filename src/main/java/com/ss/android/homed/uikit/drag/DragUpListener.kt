/*
 * Receives DragUpLayout's top-reached and single-tap notifications.
 */
package com.ss.android.homed.uikit.drag

interface DragUpListener {

    fun onReachTop()

    fun canHandleTap(): Boolean
}
