/*
 * Reads a title from a nested JSON object and wraps it in StoreInfoTitleImpl, returning null as
 * soon as any step yields nothing, after first letting PatchProxy.proxy supply the result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.storeinfo

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

/**
 * <pre>
 * desc   : 品牌信息标题实体解析工厂
 * </pre>
 */

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

/**
 * 解析 jsonObject 中 key 节点下的 real_view_title 字段 获取品牌信息标题实体
 * 标题为空时返回 null
 */
fun parseStoreInfoTitle(jsonObject: JSONObject?, key: String?): StoreInfoTitle? {
    // When the proxy is supported, its result is returned as cast and the JSON is never read.
    val result = PatchProxy.proxy(arrayOf<Any?>(jsonObject, key), null, quickRedirect, true, 59683)
    if (result.isSupported) {
        return result.result as StoreInfoTitle?
    }

    if (null == jsonObject) {
        return null
    }
    // A key that is absent or does not hold an object makes optJSONObject return null, which falls
    // through to the final null.
    val info = jsonObject.optJSONObject(key)
    if (info != null) {
        val title = JsonUtils.optNonEmptyString(info, "real_view_title")
        // isNullOrBlank also rejects a title made only of spaces, so such a title gives null too.
        if (!title.isNullOrBlank()) {
            return StoreInfoTitleImpl(title)
        }
    }
    return null
}
