/*
 * Relays a player engine's playback and queue callbacks to attached plugins. On construction the
 * dispatcher registers itself with the engine as both a queue listener and a player listener, and
 * each callback it then receives is passed unchanged to the plugins through the registry's
 * dispatch. Plugins get an AttachInfo built only from the engine before they are added. release
 * reverses the listener registration, sends onDetach through the registry and clears it, so it is
 * meant to be the last call.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerEngine2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.AttachInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.EventListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.PluginHost
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.Playlist
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.CallbackRegistry

class PlayerPluginDispatcher(private val playerService: PlayerEngine2) : PluginHost, InterceptorRegistry, PlayerListener, QueueListener {
    /**
     * Built on first use; every access goes through getPluginSet, so attach, detach, release and
     * all callbacks share this one registry.
     */
    private val pluginRegistry: Lazy<CallbackRegistry<EventListener>> = lazy {
        CallbackRegistry()
    }

    /**
     * Registration runs in the constructor, so engine callbacks can arrive as soon as the object
     * exists, even before any plugin is attached.
     */
    init {
        playerService.addQueueEventListener(this as QueueListener)
        playerService.addPlayerListener(this as PlayerListener)
    }


    override fun attachPlugin(plugin: EventListener) {
        val playerService = playerService
        // The engine is passed in all seven slots, so every role a plugin reads from AttachInfo is
        // served by the same engine object.
        val attachInfo =
            AttachInfo(playerService, playerService, playerService, playerService, playerService, playerService,playerService)
        val pluginRegistry = getPluginSet()
        // attach runs before add, so the plugin is set up before the registry can hand it
        // forwarded callbacks.
        plugin.attach(attachInfo)
        pluginRegistry.add(plugin)
    }

    override fun detachPlugin(plugin: EventListener) {
        val pluginRegistry = getPluginSet()
        // onDetach runs before removal and with no membership check, so a plugin that was never
        // attached still receives it.
        plugin.onDetach()
        pluginRegistry.remove(plugin)
    }

    /**
     * The listeners are removed first so no further engine callbacks are relayed while plugins are
     * being detached; the registry is cleared only after each registered plugin has had onDetach
     * dispatched.
     */
    override fun release() {
        playerService.removeQueueEventListener(this as QueueListener)
        playerService.removePlayerListener(this as PlayerListener)
        getPluginSet().dispatch {
            it.onDetach()
        }
        getPluginSet().clear()

    }

    /**
     * Every player callback below uses this same pattern: the argument is passed as received, with
     * no filtering or transformation.
     */
    override fun onPlayable(model: PlayerModel) {
        getPluginSet().dispatch {
            it.onPlayable(model)
        }
    }

    override fun onPlay() {
        getPluginSet().dispatch {
            it.onPlay()
        }
    }

    override fun onPause() {
        getPluginSet().dispatch {
            it.onPause()
        }
    }

    override fun onStop() {
        getPluginSet().dispatch {
            it.onStop()
        }
    }

    override fun onLoadingState(loadingState: LoadingState) {
        getPluginSet().dispatch {
            it.onLoadingState(loadingState)
        }
    }

    override fun onSeekState(seekState: SeekState) {
        getPluginSet().dispatch {
            it.onSeekState(seekState)
        }
    }

    override fun onPlaybackState(currentState: PlaybackState) {
        getPluginSet().dispatch {
            it.onPlaybackState(currentState)
        }
    }

    override fun onCurrentTime(position: Long) {
        getPluginSet().dispatch {
            it.onCurrentTime(position)
        }
    }

    override fun onDuration(duration: Long) {
        getPluginSet().dispatch {
            it.onDuration(duration)
        }
    }

    override fun onBufferPercent(percent: Float) {
        getPluginSet().dispatch {
            it.onBufferPercent(percent)
        }
    }

    override fun onPlaybackCompleted() {
        getPluginSet().dispatch {
            it.onPlaybackCompleted()
        }
    }

    override fun onErrorCode(errorCode: ErrorCode) {
        getPluginSet().dispatch {
            it.onErrorCode(errorCode)
        }
    }


    /**
     * Queue callbacks pass nullable playlists and items straight through, so plugins must handle
     * null themselves.
     */
    override fun onPlaylistChanged(playlist: Playlist?) {
        getPluginSet().dispatch {
            it.onPlaylistChanged(playlist)
        }
    }

    override fun onPlayModeChanged(playMode: PlayMode) {
        getPluginSet().dispatch {
            it.onPlayModeChanged(playMode)
        }
    }

    override fun onItemChanged(dataSource: QueueItem?) {
        getPluginSet().dispatch {
            it.onItemChanged(dataSource)
        }
    }

    private fun getPluginSet(): CallbackRegistry<EventListener> {
        return pluginRegistry.value
    }

}
