package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * A data source that the player engine registers as one of its listeners.
 */
interface IDataSource
