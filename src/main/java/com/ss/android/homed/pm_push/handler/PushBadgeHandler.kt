/*
 * Handles push bodies for the push library. Both methods return false, and only b() has an effect.
 */
package com.ss.android.homed.pm_push.handler

import android.content.Context
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.k
import com.ss.android.homed.shell.utils.RedBadgePrefs

class PushBadgeHandler : k {
    override fun a(context: Context, type: Int, item: PushBody?): Boolean {
        return false
    }

    override fun b(context: Context, type: Int, item: PushBody?): Boolean {
        // Stores the body's badge count in RedBadgePrefs; a null body changes nothing.
        item?.let {
            RedBadgePrefs.setCount(it.badge)
        }
        return false
    }

}
