package com.ss.android.homed.pm_usercenter.privacy.state

/**
 * Remembers the switch state the user chose for each privacy control type, so a rebuilt list shows
 * the chosen state instead of the one the server last sent.
 */
interface StateController {

    /**
     * The stored state for the control type, or null when nothing was stored for it.
     */
    fun getState(controlType: Int): Boolean?

    fun setState(controlType: Int, state: Boolean)
}
