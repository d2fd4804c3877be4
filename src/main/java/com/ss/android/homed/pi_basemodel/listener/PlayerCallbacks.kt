/*
 * Nests a callback type that is notified of loading-state changes and of completion.
 */
package com.ss.android.homed.pi_basemodel.listener

interface PlayerCallbacks {

    interface PlayerCallback {

        fun onStateChanged(isLoading: Boolean)

        fun onComplete()
    }

    companion object

}
