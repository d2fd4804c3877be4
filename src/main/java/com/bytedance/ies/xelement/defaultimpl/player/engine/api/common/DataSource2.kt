package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/**
 * The source a queue item was picked from, handed along with the item to the queue interceptors.
 */
interface DataSource2
