// Stand-in for the XElement SDK player engine's playback monitor (outside code): sees every command and event and keeps the source of the last command followed by an error
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player.monitor

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackControl
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerListener

class PlaybackMonitor(private val control: PlaybackControl) : PlayerInterceptor, PlayerListener {
    private var lastSource: DataSource? = null
    private var lastError: DataSource = object : DataSource {}

    fun getLastError(): DataSource = lastError

    override fun interceptPlay(source: DataSource?): Boolean {
        lastSource = source
        return false
    }

    override fun interceptPause(source: DataSource?): Boolean {
        lastSource = source
        return false
    }

    override fun interceptResume(source: DataSource?): Boolean {
        lastSource = source
        return false
    }

    override fun interceptStop(source: DataSource?): Boolean {
        lastSource = source
        return false
    }

    override fun onErrorCode(errorCode: ErrorCode) {
        lastSource?.let { lastError = it }
    }
}
