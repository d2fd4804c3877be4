/*
 * Relays player events to a set of registered listeners: the playback engine calls the
 * PlayerListener methods on this object, and each one forwards the same argument to the listeners
 * held in a CallbackRegistry. Listeners join and leave through addListener and removeListener, and
 * release empties the set. Every access to the set goes through getListeners, which by default
 * returns the lazily built holder, so adds, removes and dispatches share one registry. Each
 * method, and each per-listener step inside a dispatch, first asks PatchProxy.proxy whether to
 * take over; when the result reports isSupported, the method's own body is skipped.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.LoadingState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.Player
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.SeekState
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.common.CallbackRegistry

class PlayerProxy : InterceptorRegistry, PlayerListener, Player {

    companion object {
        /**
         * This field is static and mutable, and it is null until assigned. It is passed to every
         * PatchProxy.proxy call in this class, along with the receiver, the call's arguments and
         * an integer that differs at each call site.
         */
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null
    }

    /**
     * The registry is built on first use, which is the first getListeners call that is not taken
     * over, since only getListeners reads holder. Kotlin's default lazy delegate is synchronized,
     * so concurrent first calls still end up with one registry.
     */
    private val holder by lazy {
        // When the proxy takes over, its result is cast to the registry type without a generic
        // check. A result of another class would fail here with a ClassCastException.
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15591)
        if (result.isSupported) {
            result.result as CallbackRegistry<PlayerListener>
        } else CallbackRegistry<PlayerListener>()
    }

    override fun addListener(listener: PlayerListener) {
        // Duplicate handling is left to CallbackRegistry.add; nothing here filters a listener that
        // is already registered.
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15613).isSupported) {
            return
        }
        getListeners().add(listener)
    }

    override fun removeListener(listener: PlayerListener) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15611).isSupported) {
            return
        }
        getListeners().remove(listener)
    }

    override fun release() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15617).isSupported) {
            return
        }
        // Only the listener set is cleared. Events that arrive afterwards still go through
        // dispatch but reach no listener until new ones are added.
        getListeners().clear()
    }

    override fun onPlayable(playable: PlayerModel) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(playable), this, changeQuickRedirect, false, 15606).isSupported) {
            return
        }
        // The proxy check runs once before dispatch and again inside the lambda for each listener
        // the registry passes in. A takeover can therefore skip the whole broadcast or just one
        // listener's call.
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15596).isSupported) {
                // This returns from the lambda only, not from onPlayable, so whatever dispatch
                // does next is unaffected.
                return@dispatch
            }
            listener.onPlayable(playable)
        }
    }

    override fun onPause() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15618).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15602).isSupported) {
                return@dispatch
            }
            listener.onPause()
        }
    }

    override fun onPlay() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15609).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15600).isSupported) {
                return@dispatch
            }
            listener.onPlay()
        }
    }

    override fun onStop() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15610).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15601).isSupported) {
                return@dispatch
            }
            listener.onStop()
        }
    }

    override fun onLoadingState(loadingState: LoadingState) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(loadingState), this, changeQuickRedirect, false, 15616).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15595).isSupported) {
                return@dispatch
            }
            listener.onLoadingState(loadingState)
        }
    }

    override fun onSeekState(seekState: SeekState) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(seekState), this, changeQuickRedirect, false, 15604).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15603).isSupported) {
                return@dispatch
            }
            listener.onSeekState(seekState)
        }
    }

    override fun onPlaybackState(currentState: PlaybackState) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(currentState), this, changeQuickRedirect, false, 15605).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15597).isSupported) {
                return@dispatch
            }
            listener.onPlaybackState(currentState)
        }
    }

    /**
     * Worked case: with two listeners registered and no takeover, onCurrentTime(1500L) makes one
     * outer check. Then, for each listener that dispatch hands over, it makes one inner check and
     * one onCurrentTime(1500L) call, so both listeners receive 1500.
     */
    override fun onCurrentTime(time: Long) {
        // The primitive time is boxed into the Any array given to the proxy, and it is forwarded
        // unchanged to listeners.
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 15612).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15598).isSupported) {
                return@dispatch
            }
            listener.onCurrentTime(time)
        }
    }

    override fun onDuration(time: Long) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 15608).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15599).isSupported) {
                return@dispatch
            }
            listener.onDuration(time)
        }
    }

    override fun onBufferPercent(percent: Float) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(percent), this, changeQuickRedirect, false, 15619).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15592).isSupported) {
                return@dispatch
            }
            listener.onBufferPercent(percent)
        }
    }

    override fun onPrepare() {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15615).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15593).isSupported) {
                return@dispatch
            }
            listener.onPrepare()
        }
    }

    /**
     * Errors are forwarded like any other event. This class keeps no state about them, so nothing
     * here changes after an error code arrives.
     */
    override fun onErrorCode(errorCode: ErrorCode) {
        if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(errorCode), this, changeQuickRedirect, false, 15614).isSupported) {
            return
        }
        getListeners().dispatch { listener ->
            if (com.bytedance.hotfix.PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 15594).isSupported) {
                return@dispatch
            }
            listener.onErrorCode(errorCode)
        }
    }


    /**
     * Every listener operation reads the registry here rather than touching holder directly. A
     * takeover at this point redirects adds, removes, clears and dispatches to whatever registry
     * the proxy returns, and holder is never built in that case.
     */
    private fun getListeners(): CallbackRegistry<PlayerListener> {
        val result = com.bytedance.hotfix.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15607)
        return if (result.isSupported) {
            result.result as CallbackRegistry<PlayerListener>
        } else holder
    }
}
