/*
 * Start and stop control contract that also reports an integer state code.
 */
package com.ss.android.homed.pi_basemodel.player

interface PlayerControl {
    fun start()

    fun stop()

    fun getState(): Int

    companion object
}
