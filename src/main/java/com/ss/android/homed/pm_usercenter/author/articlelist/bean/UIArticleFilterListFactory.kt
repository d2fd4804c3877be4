package com.ss.android.homed.pm_usercenter.author.articlelist.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

// Builds the UI filter list from the group, checking the filter whose param value equals the selected one;
// returns null when there are no filters.
fun createFilterList (filterGroup: FilterGroup?, selectedFilter: CommentFilterBean? = null): IUIArticleFilterList?  {
    val result = PatchProxy.proxy(arrayOf(filterGroup, selectedFilter), null, changeQuickRedirect, true, 51248)
    if (result.isSupported) {
        return result.result as IUIArticleFilterList?
    }
    // Filters are checked by matching param value, so duplicate values in the group are all
    // checked together. If selectedFilter is null, only filters whose param value is itself null
    // are checked.
    val list: MutableList<UIArticleFilter>? = mutableListOf()
    filterGroup?.let {
        for (filter in it) {
            list?.add(UIArticleFilter(filter.getFilterName(), filter.getParamName(), filter.getParamValue(), filter.getParamValue() == selectedFilter?.getParamValue() ))
        }
    }

    // A null group and an empty group both give null, never an empty list.
    return list?.let { if(it.isEmpty()) return null else return UIArticleFilterList(it) }
}
