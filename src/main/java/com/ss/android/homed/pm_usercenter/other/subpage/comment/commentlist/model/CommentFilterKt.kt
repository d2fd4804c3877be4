/*
 * Converts a possibly null filter list into a ReadOnlyFilterList of CommentFilter items, returning
 * null when no entry survives.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentFilterList

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun CommentFilterList?.toFilterList(initIndex: String?): FilterList? {

    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, initIndex), null, changeQuickRedirect, true, 58854)
    return if (patchProxyResult.isSupported) {
        patchProxyResult.result as FilterList?
    } else {
        // A null or non-numeric initIndex becomes 0, so a filter with code 0 is then checked.
        val index = initIndex?.toIntOrNull() ?: 0
        when {
            // Entries with zero count or a blank name are dropped; name Good, count 12, code 2
            // with initIndex "2" gives CommentFilter("Good 12", "Good", 2, true).
            this != null -> mapNotNull { filter ->
                filter.takeIf { it.mCount > 0 && it.mName.isNotBlank() }
                    ?.run { "${filter.mName} ${filter.mCount}" to filter.mName to filter.mCode }
                    ?.takeIf { it.first.first.isNotBlank() && it.first.second.isNotBlank() }
                    ?.run { CommentFilter(first.first, first.second, second, second == index) }
            }
            else -> null
        }.takeIf { !it.isNullOrEmpty() }
            ?.let(::ReadOnlyFilterList)
    }
}
