package com.ss.android.homed.pm_usercenter.privacy.state

/**
 * Keeps the states in memory for the life of the privacy page.
 */
class StateControllerImpl : StateController {

    private val states = HashMap<Int, Boolean>()

    override fun getState(controlType: Int): Boolean? {
        synchronized(states) {
            return states[controlType]
        }
    }

    override fun setState(controlType: Int, state: Boolean) {
        synchronized(states) {
            states[controlType] = state
        }
    }
}
