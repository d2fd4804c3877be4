/*
 * Reacts to push state callbacks by calling PushHolder.get().c().
 */
package com.ss.android.homed.pm_push.handler

import com.bytedance.push.PushHolder
import com.bytedance.push.interfaze.o

class PushStateListener : o {
    override fun a(isBound: Boolean, stateCode: Int) {
        // The call happens only when the listener is bound and the state code equals 10.
        if (isBound && stateCode == 10) {
            PushHolder.get().c()
        }
    }
}
