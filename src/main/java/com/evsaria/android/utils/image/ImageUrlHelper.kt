/*
 * Picks an image URL from three candidates (dynamic, backup dynamic and a fallback) by walking a
 * configurable priority list and returning the first non-blank one. Callers supply the candidates
 * through UrlStrategy, built either from a JSONObject or from an ImageUrlUtil.ImageSource. The
 * priority list is shared state: updateUrlPriority replaces it, and every selectUrl call reads it.
 */
package com.evsaria.android.utils.image

import com.evsaria.android.utils.common.ImageUrlUtil
import org.json.JSONObject

/**
 * 图片 URL 选取器，根据渠道优先级从 ImageBean / JSONObject 中提取最优 URL
 */
object ImageUrlHelper {
    /**
     * 候选 URL 字段的优先级顺序
     */
    private var urlPriorityKeys: List<String> = listOf("dynamic_url", "dynamic_backup_url", "url")

    /**
     * 从配置中解析 priority 数组并更新 URL 字段优先级，数组为空时保持原值
     * @param json 格式 {"priority": ["dynamic_url", "dynamic_backup_url", "url"]}
     */
    @JvmStatic
    fun updateUrlPriority(json: JSONObject?) {
        val list = mutableListOf<String>()
        json?.optJSONArray("priority")?.let { arr ->
            for (i in 0 until arr.length()) arr.optString(i).takeIf { it.isNotBlank() }?.let(list::add)
        }
        // Any non-empty list replaces the order as a whole, and unknown names are kept but matched
        // to null in selectUrl; for example, ["cdn"] would make every lookup return null.
        if (list.isNotEmpty()) urlPriorityKeys = list
    }

    /**
     * 根据当前渠道优先级选取最优 URL，自动跳过空值
     */
    @JvmStatic
    fun selectUrl(urlStrategy: UrlStrategy): String? {
        for (key in urlPriorityKeys) {
            // Candidates whose key is missing from the list are never consulted; for example, with
            // the order ["url"], a non-blank dynamic_url is ignored.
            when (key) {
                "url" -> urlStrategy.fallbackUrl.takeIf { !it.isNullOrBlank() }
                "dynamic_url" -> urlStrategy.dynamicUrl.takeIf { !it.isNullOrBlank() }
                "dynamic_backup_url" -> urlStrategy.backupDynamicUrl.takeIf { !it.isNullOrBlank() }
                else -> null
            }?.let { return it }
        }
        return null
    }

    /**
     * 兼容老版本生成的 ImageInfo
     */
    @Deprecated("兼容老版本生成的ImageInfo")
    @JvmStatic
    fun buildUrlFromBean(source: ImageUrlUtil.ImageSource, fallback: String?): String? = selectUrl(object : UrlStrategy {
        override val fallbackUrl: String? get() = fallback
        override val dynamicUrl: String? get() = source.dynamicUrl
        override val backupDynamicUrl: String? get() = source.backupDynamicUrl
    })

    /**
     * 根据指定 key 提取最优图片 URL
     */
    @JvmStatic
    fun getUrlByKey(json: JSONObject?, urlKey: String = "url"): String? {
        val obj = json ?: return null
        return selectUrl(object : UrlStrategy {
            // optString returns blank text rather than null for absent keys, so selectUrl skips
            // them.
            override val fallbackUrl: String? get() = obj.optString(urlKey)
            override val dynamicUrl: String? get() = obj.optString("dynamic_url")
            override val backupDynamicUrl: String? get() = obj.optString("dynamic_backup_url")
        })
    }

    /**
     * 以 url 字段作为后备字段提取图片 URL
     */
    @JvmStatic
    fun getDefaultUrl(json: JSONObject?): String? = getUrlByKey(json)
}
