package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 播放模式枚举。
 */
enum class PlayMode {
    /** 顺序播放 */
    SEQUENCE,

    /** 列表循环 */
    LIST_LOOP,

    /** 单曲循环 */
    SINGLE_LOOP
}
