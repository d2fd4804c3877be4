/*
 * Looks up a URL by group, then by description, in a nested map; any null argument or missing key
 * gives null.
 */
package com.ss.android.homed.pm_app_base.url

import com.ss.android.homed.pi_basemodel.ag.StringResolver

/**
 * 配置中实体类
 */
class UrlConfig(private val mUrlMap: Map<String, Map<String, String>>) : StringResolver {

    override fun resolve(groupName: String?, urlDescription: String?): String? {
        return mUrlMap[groupName ?: return null]?.get(urlDescription ?: return null)
    }
}
