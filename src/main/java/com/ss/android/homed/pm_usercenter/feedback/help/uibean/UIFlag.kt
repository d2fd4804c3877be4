/*
 * A mutable boolean holder that stays false until setFlag is called.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.uibean

class UIFlag {
    private var flag = false

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    fun getFlag(): Boolean {
        return flag
    }
}
