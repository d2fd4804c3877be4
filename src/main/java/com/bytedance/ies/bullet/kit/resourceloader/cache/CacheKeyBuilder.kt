/*
 * Builds the cache key string for a load task from its TaskConfig alone; the resource argument
 * does not affect the key.
 */
package com.bytedance.ies.bullet.kit.resourceloader.cache

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.resourceloader.config.TaskConfig

object CacheKeyBuilder {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    fun buildKey(
        input: ResourceInfo,
        config: TaskConfig
    ): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(input, config), this, quickRedirect, false, 12517)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Only one leading slash is dropped, so "/a/b.js" becomes "a/b.js" and "//a" becomes "/a".
        val path = if (config.resourcePath.startsWith("/")) {
            config.resourcePath.substring(1)
        } else {
            config.resourcePath
        }
        val sourceId: String? = config.sourceId
        val bizKey: String? = config.bizKey
        // Example: sourceId "s1", bizKey "biz" and path "a/b.js" give "s1_biz_a/b.js"; a null part
        // appears as the text "null".
        return "${sourceId}_$bizKey" + "_$path"
    }
}
