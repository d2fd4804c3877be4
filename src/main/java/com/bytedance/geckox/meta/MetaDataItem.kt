package com.bytedance.geckox.meta

import java.io.Serializable

/**
 * @Description 元信息更新记录
 */
class MetaDataItem(
        /**
         * 上次读取时间戳
         */
        var lastReadTimeStamp: Long,
        /**
         * 是否允许更新
         */
        var allowUpdate: Boolean = true) : Serializable
