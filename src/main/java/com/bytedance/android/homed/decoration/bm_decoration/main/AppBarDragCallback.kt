/*
 * Lets an AppBarLayout be dragged directly in every case, because canDrag always returns true.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main

import com.google.android.material.appbar.AppBarLayout

internal class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
