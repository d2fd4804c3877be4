/*
 * Decides whether a resource is marked included and whether a URL is excluded by the configured
 * prefixes. Both methods read only their arguments plus one fixed list of schemes.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.resourceloader.config.h as ResourceLoaderConfig
import com.bytedance.ies.bullet.service.base.resourceloader.config.TaskConfig

object ResourceFilter {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    /**
     * Schemes are matched exactly and case-sensitively against the Uri scheme; a Uri without a
     * scheme gives null, which matches none of them.
     */
    private val allowedSchemes: MutableList<String> = mutableListOf("http", "local_file", "assets", "https", "lynxview")
    fun applyResourceFlag(resource: ResourceInfo, config: TaskConfig): ResourceInfo {
        // If PatchProxy reports the call as supported, its result is returned and the rest of the
        // body is skipped; most methods in these files open with this guard.
        val patchProxyResult = PatchProxy.proxy(arrayOf(resource, config), this, quickRedirect, false, 12442)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ResourceInfo
        }
        val scheme = resource.srcUri.scheme
        // Included when the scheme is known, a stream is present or the task config carries a key
        val isInclude = allowedSchemes.contains(scheme) || resource.stream != null || config.bizKey.isNotEmpty()
        // The flag is written onto the passed object, so the returned value is that same instance.
        resource.included = isInclude
        return resource
    }

    fun isUrlExcluded(config: ResourceLoaderConfig, url: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(config, url), this, quickRedirect, false, 12441)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (config.prefixes.isEmpty()) {
            return true
        }
        for (domain in config.prefixes) {
            if (url.contains(domain, false)) {
                return false
            }
        }
        return true
    }
}
