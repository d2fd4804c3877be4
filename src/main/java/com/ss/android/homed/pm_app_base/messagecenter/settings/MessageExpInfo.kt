/*
 * Holds one experiment group number, and toString prints only that group.
 */
package com.ss.android.homed.pm_app_base.messagecenter.settings

class MessageExpInfo(private val group: Int) {

    override fun toString(): String {
        return "MessageExpInfo(group=$group)"
    }

}
