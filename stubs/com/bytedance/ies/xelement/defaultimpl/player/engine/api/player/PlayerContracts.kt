// Stand-in for the XElement SDK player engine's player contracts (outside code): the player, its playback control, factory, interceptor and seek callback
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource

interface Player {
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun release()
}

interface PlayerStateListener

interface PlaybackControl {
    fun setMediaSource(model: PlayerModel)
    fun handlePlay(source: DataSource?)
    fun handlePause(source: DataSource?)
    fun handleResume(source: DataSource?)
    fun handleStop(source: DataSource?)
    fun seekTo(position: Long, callback: SeekCallback?)
    fun getPlaybackState(): PlaybackState
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferedPosition(): Long
    fun getBufferedDuration(): Long
    fun setPlayerFactory(factory: PlayerFactory)
    fun getLastError(): DataSource
    fun addInterceptor(interceptor: PlayerInterceptor)
    fun removeInterceptor(interceptor: PlayerInterceptor)
}

interface PlayerFactory

/** Each command check answers true when the interceptor consumes the command. */
interface PlayerInterceptor {
    fun interceptMediaSource(model: PlayerModel): PlayerModel = model
    fun interceptPlay(source: DataSource?): Boolean = false
    fun interceptPause(source: DataSource?): Boolean = false
    fun interceptResume(source: DataSource?): Boolean = false
    fun interceptStop(source: DataSource?): Boolean = false
    fun interceptSeek(): Boolean = false
}

interface SeekCallback {
    fun onSeekCompleted(success: Boolean)
}
