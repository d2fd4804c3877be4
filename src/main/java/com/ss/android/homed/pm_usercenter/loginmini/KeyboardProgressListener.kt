/*
 * Callback contract that reports whether the keyboard is open, along with a float progress ratio.
 */
package com.ss.android.homed.pm_usercenter.loginmini

interface KeyboardProgressListener {

    fun onKeyboardProgress(open: Boolean, ratio: Float)

}
