/*
 * Turns a nullable list of ITag into a TagListBean by mapping each tag to a TagInfoImpl, after
 * first letting PatchProxy.proxy supply the result through the file-level quickRedirect.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model.ITag

/**
 * <pre>
 * desc   : 标签实体解析工厂
 * </pre>
 */

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

fun createTagListBean(
    list: List<ITag>?, viewType: Long, viewGroupType: Long,
    marginLeft: Int,
    marginRight: Int
): TagListBean? {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(list, viewType, viewGroupType, marginLeft, marginRight),
        null, quickRedirect, true, 59684
    )
    // When the proxy reports support, its result is returned as cast, possibly null, and no
    // mapping runs.
    if (result.isSupported) {
        return result.result as TagListBean?
    }
    val tagList = list?.map { iTag ->
        TagInfoImpl(
            iTag.getName(),
            iTag.getIconUrl(),
            iTag.getDisplayUrl()
        )
    }
    // A null list and an empty list both give null rather than an empty bean; for three tags the
    // bean holds three entries in the same order.
    return if (!tagList.isNullOrEmpty()) {
        TagListBean(viewType, viewGroupType, tagList, marginLeft, marginRight)
    } else {
        null
    }

}
