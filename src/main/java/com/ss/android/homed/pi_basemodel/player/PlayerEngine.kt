/*
 * Engine contract covering the data source, output Surface, looping, listener config, prepare,
 * pause and resume; no call order is enforced here.
 */
package com.ss.android.homed.pi_basemodel.player

import android.view.Surface

interface PlayerEngine {
    fun prepare()

    fun setDataSource(path: String)

    fun setSurface(surface: Surface?)

    fun setLooping(loop: Boolean)

    fun setListener(config: PlayerConfig)

    fun pause()

    fun resume()

    companion object
}
