/*
 * Checks whether any part of a view is currently unclipped and visible; a null view counts as not
 * visible.
 */
package com.ss.android.homed.uikit.commonadapter.util

import android.graphics.Rect
import android.view.View

/**
 * @Description itemView显隐效验
 */
public object VisibilityHelper {
    public fun isViewVisible(view: View?): Boolean {
        if (view == null) return false
        return view.getLocalVisibleRect(Rect())
    }
}
