/*
 * Wraps a lazily built MusicPlayerImpl behind the Player and PlaybackControl interfaces, passing
 * media sources and playback commands through an InterceptorRegistry before they reach the player.
 * One PlaybackMonitor is shared as a built-in interceptor and listener, so it sees both commands
 * and player events and supplies getLastError. Player events reach callers through a PlayerProxy
 * that is handed to the player when the player is constructed. All four collaborators are created
 * on first use.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import android.content.Context
import com.bytedance.ies.xelement.common.AudioErrorMonitor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackControl
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Player
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerFactory
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerStateListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekCallback
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.monitor.PlaybackMonitor

class MusicPlayerFacade(
    @JvmField val mAppContext: Context,
    @JvmField val mAudioErrorMonitor: AudioErrorMonitor
) : PlayerStateListener, Player, PlaybackControl {

    /**
     * Building the player calls getListeners(), which first creates the proxy and the monitor, so
     * the player has somewhere to send events from its first call.
     */
    private val musicPlayerLazy =
        lazy { MusicPlayerImpl(mAppContext, getListeners(), mAudioErrorMonitor) }
    /**
     * Both interceptorsLazy and listenersLazy read this one holder, so the same monitor instance
     * is registered in both places.
     */
    private val adapterLazy = lazy { PlaybackMonitor(this) }
    /**
     * The monitor is added when the registry is created, before any caller can reach
     * addInterceptor.
     */
    private val interceptorsLazy = lazy {
        InterceptorRegistry().apply {
            addInterceptor(getAdapter())
        }
    }
    private val listenersLazy = lazy {
        PlayerProxy().apply {
            addListener(getAdapter())
        }
    }

    /**
     * The intercepted model is given to the player and announced through onPlayable, so listeners
     * see the model that will actually play.
     */
    override fun setMediaSource(model: PlayerModel) {
        val interceptedModel = getInterceptors().interceptMediaSource(model)
        getMusicPlayer().setMediaSource(interceptedModel)
        getListeners().onPlayable(interceptedModel)
    }

    // Each command is forwarded to the player only if no interceptor consumes it.
    override fun handlePlay(source: DataSource?) {
        if (getInterceptors().interceptPlay(source)) return
        getMusicPlayer().play()
    }

    override fun handlePause(source: DataSource?) {
        if (getInterceptors().interceptPause(source)) return
        getMusicPlayer().pause()
    }

    override fun handleResume(source: DataSource?) {
        if (getInterceptors().interceptResume(source)) return
        getMusicPlayer().resume()
    }

    override fun handleStop(source: DataSource?) {
        if (getInterceptors().interceptStop(source)) return
        getMusicPlayer().stop()
    }

    override fun seekTo(position: Long, callback: SeekCallback?) {
        // interceptSeek receives neither the position nor the callback, and if it consumes the
        // seek, the callback is not passed on from here.
        if (getInterceptors().interceptSeek()) return
        getMusicPlayer().seekTo(position, callback)
    }

    override fun getPlaybackState(): PlaybackState {
        return getMusicPlayer().getPlaybackState()
    }

    override fun getCurrentPosition(): Long {
        return getMusicPlayer().getCurrentPosition()
    }

    override fun getDuration(): Long {
        return getMusicPlayer().getDuration()
    }

    override fun getBufferedPosition(): Long {
        return getMusicPlayer().getBufferedPosition()
    }

    override fun getBufferedDuration(): Long {
        return getMusicPlayer().getBufferedDuration()
    }

    fun isPlaying(): Boolean {
        return getMusicPlayer().isPlaying()
    }

    override fun setPlayerFactory(factory: PlayerFactory) {
        getMusicPlayer().setPlayerFactory(factory)
    }

    /**
     * Comes from the monitor rather than from the player.
     */
    override fun getLastError(): DataSource {
        return getAdapter().getLastError()
    }

    override fun addListener(listener: PlayerListener) {
        getListeners().addListener(listener)
    }

    override fun removeListener(listener: PlayerListener) {
        getListeners().removeListener(listener)
    }

    override fun addInterceptor(interceptor: PlayerInterceptor) {
        getInterceptors().addInterceptor(interceptor)
    }

    override fun removeInterceptor(interceptor: PlayerInterceptor) {
        getInterceptors().removeInterceptor(interceptor)
    }

    /**
     * The lazy holders keep their instances after release, so later calls reuse the released
     * proxy, the emptied registry and the released player instead of building new ones.
     */
    override fun release() {
        getListeners().release()
        getInterceptors().clear()
        getMusicPlayer().release()
    }

    /**
     * Kotlin lazy defaults to synchronized initialization, so concurrent first calls build each
     * object once.
     */
    private fun getMusicPlayer() = musicPlayerLazy.value
    private fun getAdapter() = adapterLazy.value
    private fun getInterceptors() = interceptorsLazy.value
    private fun getListeners() = listenersLazy.value

}
