/*
 * Declares a loader hook that reports its name, adjusts a loader config for a given Uri, returns a
 * resource timestamp looked up by package, channel and version, and accepts a config to use.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import android.net.Uri
import com.bytedance.ies.bullet.service.base.resourceloader.config.BaseLoaderHook
import com.bytedance.ies.bullet.service.base.resourceloader.config.h as ResourceLoaderConfig

interface ResourceLoaderHook : BaseLoaderHook {

    fun getLoaderName(): String

    fun resolveConfig(
        uri: Uri,
        config: ResourceLoaderConfig
    ): ResourceLoaderConfig

    fun getResourceTimestamp(packageName: String, channel: String, version: String): Long

    fun setConfig(config: ResourceLoaderConfig)

}
