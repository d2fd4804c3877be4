/*
 * Pairs a settable, nullable PlayerEngine with a getter for a nullable Surface.
 */
package com.ss.android.homed.pi_basemodel.player

import android.view.Surface

interface PlayerHolder {

    fun getSurface(): Surface?

    fun setPlayer(player: PlayerEngine?)

    fun getPlayer(): PlayerEngine?

}
