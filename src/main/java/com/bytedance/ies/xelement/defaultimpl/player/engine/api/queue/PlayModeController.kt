package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Marks the parts of the queue that take part in play-mode changes (the queue manager and its
 * interceptor chain); nothing is called through it.
 */
interface PlayModeController
