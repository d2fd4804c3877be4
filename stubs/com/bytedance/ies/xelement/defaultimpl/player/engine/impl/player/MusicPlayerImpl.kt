// Stand-in for the XElement SDK's audio player (outside code): keeps its source, position and playback state and tells the listener; nothing is decoded or played
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekCallback

class MusicPlayerImpl(
    private val context: Context,
    private val listener: PlayerListener,
    private val errorMonitor: AudioErrorMonitor
) {
    private var model: PlayerModel? = null
    private var state = PlaybackState.PLAYBACK_STATE_STOPPED
    private var position = 0L
    private var factory: PlayerFactory? = null

    fun setMediaSource(model: PlayerModel) {
        this.model = model
        position = 0
        setState(PlaybackState.PLAYBACK_STATE_STOPPED)
    }

    fun play() {
        if (model == null) return
        setState(PlaybackState.PLAYBACK_STATE_PLAYING)
        listener.onPlay()
    }

    fun pause() {
        if (state != PlaybackState.PLAYBACK_STATE_PLAYING) return
        setState(PlaybackState.PLAYBACK_STATE_PAUSED)
        listener.onPause()
    }

    fun resume() {
        if (state == PlaybackState.PLAYBACK_STATE_PAUSED) play()
    }

    fun stop() {
        position = 0
        setState(PlaybackState.PLAYBACK_STATE_STOPPED)
        listener.onStop()
    }

    /**
     * Here a seek finishes at once and always reports success, while a real player finishes only
     * after moving within the media.
     */
    fun seekTo(position: Long, callback: SeekCallback?) {
        this.position = position
        listener.onCurrentTime(position)
        callback?.onSeekCompleted(true)
    }

    fun getPlaybackState() = state

    fun getCurrentPosition() = position

    /**
     * This stub always gives 0, as no media is loaded; a real player reports the loaded source's
     * length.
     */
    fun getDuration() = 0L

    fun getBufferedPosition() = 0L

    fun getBufferedDuration() = 0L

    fun isPlaying() = state == PlaybackState.PLAYBACK_STATE_PLAYING

    fun setPlayerFactory(factory: PlayerFactory) {
        this.factory = factory
    }

    fun release() {
        stop()
        model = null
    }

    private fun setState(newState: PlaybackState) {
        if (state == newState) return
        state = newState
        listener.onPlaybackState(newState)
    }
}
