// Stand-in for the XElement SDK player engine's state types (outside code): playback, loading and seek states and the error code
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

enum class PlaybackState { PLAYBACK_STATE_STOPPED, PLAYBACK_STATE_PLAYING, PLAYBACK_STATE_PAUSED }

enum class LoadingState { LOADING, READY }

enum class SeekState { SEEKING, DONE }

class ErrorCode(val code: Int, val message: String? = null)
