// Stand-in for the XElement SDK player engine's player listener (outside code): the player events, each a no-op unless overridden
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

interface PlayerListener {
    fun onPlayable(playable: PlayerModel) {}
    fun onPlay() {}
    fun onPause() {}
    fun onStop() {}
    fun onLoadingState(loadingState: LoadingState) {}
    fun onSeekState(seekState: SeekState) {}
    fun onPlaybackState(currentState: PlaybackState) {}
    fun onCurrentTime(time: Long) {}
    fun onDuration(time: Long) {}
    fun onBufferPercent(percent: Float) {}
    fun onPrepare() {}
    fun onPlaybackCompleted() {}
    fun onErrorCode(errorCode: ErrorCode) {}
}
