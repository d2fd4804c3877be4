// Stand-in for the XElement SDK player engine's plug-in hub (outside code): keeps the transformers and data sources it is given
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSource2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.AbstractPlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import java.util.concurrent.CopyOnWriteArrayList

class PluginHub : AbstractPlayerListener() {
    val transformers = CopyOnWriteArrayList<ModelMapper<QueueItem, PlayerModel>>()
    val dataSources = CopyOnWriteArrayList<DataSource2>()

    fun addTransformer(transformer: ModelMapper<QueueItem, PlayerModel>) {
        transformers.addIfAbsent(transformer)
    }

    fun addDataSource(source: DataSource2?) {
        if (source != null) dataSources.addIfAbsent(source)
    }

    fun removeDataSource(source: DataSource2?) {
        dataSources.remove(source)
    }
}
