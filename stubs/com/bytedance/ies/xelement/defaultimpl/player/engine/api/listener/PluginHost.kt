// Stand-in for the XElement SDK player engine's plug-in host contract (outside code)
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener

interface PluginHost {
    fun attachPlugin(plugin: EventListener)
    fun detachPlugin(plugin: EventListener)
    fun release()
}
