/*
 * Defines nine named refresh states, from NORMAL to EXIT_SECOND_FLOOR; the companion holds a
 * nullable ChangeQuickRedirect exposed to Java as a static field.
 */
package com.ss.android.homed.uikit.refresh.util

import com.bytedance.hotfix.base.ChangeQuickRedirect

enum class RefreshState {
    NORMAL,
    TO_REFRESH,
    REFRESHING,
    FINISH_REFRESH_ANIM,
    FINISH_REFRESH,
    TO_END,
    TO_SECOND_FLOOR,
    SECOND_FLOOR,
    EXIT_SECOND_FLOOR;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
