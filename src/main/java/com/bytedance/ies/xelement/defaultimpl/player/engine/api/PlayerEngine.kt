/*
 * Declares the engine contract: a model mapper turns queue items into player models, and listeners
 * of type IDataSource are added and removed.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.IDataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.ModelMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem

/**
 * Any storage of listeners, and the order in which they are called, is left to implementations.
 */
interface IPlayerEngine {
    //设置模型转换器
    fun setModelMapper(converter: ModelMapper<QueueItem,PlayerModel>)
    //添加事件监听器
    fun addListener(listener: IDataSource)
    //移除事件监听器
    fun removeListener(listener: IDataSource)
}
