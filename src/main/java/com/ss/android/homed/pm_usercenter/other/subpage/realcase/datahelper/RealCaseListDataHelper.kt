/*
 * Holds the state behind a case list page: the loaded feed, the filter groups and the parameter
 * chosen in each group. updateFeedList merges feed pages and stores the mapped cards under one key
 * of the sparse cache; updateFilterData stores the filter groups under a second key, which
 * selectTab reads back. Each update ends by notifying the observer.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper

import android.util.LongSparseArray

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamGroupList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamParser
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ReadOnlyRealCaseGroupList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class RealCaseListDataHelper(mRealCaseListDataHelperDataObserver: RealCaseDataObserver) : SparseCache<Identifiable> {

    private val observer = mRealCaseListDataHelperDataObserver

    var articleFeedList: ArticleFeedList? = null
        private set

    /**
     * Whether the filter groups exceed the current max line count
     */
    var hasMore: Boolean = false
        private set

    override val entries: LongSparseArray<Identifiable> get() = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60300).run {
        if (isSupported) return result as LongSparseArray<Identifiable>
        dataMap
    }
    private val dataMap by lazy(LazyThreadSafetyMode.NONE) { LongSparseArray<Identifiable>() }
    /**
     * Keyed by group name in insertion order; a group with neither a matching nor a default
     * parameter maps to null.
     */
    private val selectedParams by lazy { LinkedHashMap<String, UIRealCaseParam?>() }
    fun getSelectedParamMap(): MutableMap<String, UIRealCaseParam?> = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60296).run {
        if (isSupported) return result as MutableMap<String, UIRealCaseParam?>
        selectedParams
    }

    fun updateFeedList(feedList: ArticleFeedList?, reset: Boolean): Unit = PatchProxy.proxy(arrayOf(feedList, (if (reset) 1 else 0).toByte()), this, changeQuickRedirect, false, 60298).run {
        if (isSupported) return
        // On reset the new page replaces the list as given, even when it is null.
        if (reset) {
            articleFeedList = feedList
        } else {
            // When the new page is empty or starts with the same group as the old list, the old
            // list is kept and the cards below are rebuilt from it.
            val oldList = articleFeedList
            // Prepend the previous items unless the new page starts with the same group
            if (!feedList.isNullOrEmpty() && feedList.firstOrNull()?.getGroupId() != oldList?.firstOrNull()?.getGroupId()) {
                if (!oldList.isNullOrEmpty()) {
                    feedList.addAll(0, oldList)
                }
                articleFeedList = feedList
            }
        }
        // Card width is half of the screen width less 55dp; for example a 1080px screen where 55dp
        // is 165px gives about 457px per card.
        entries.put(65536L, RealCaseMapper.toRealCaseList(articleFeedList, (DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(55)) / 2))

        observer.onDataLoaded()
    }


    fun updateFilterData(paramGroupList: ParamGroupList?, paramGroupName: String?, paramIndex: Int?): Unit = PatchProxy.proxy(arrayOf(paramGroupList, paramGroupName, paramIndex), this, changeQuickRedirect, false, 60301).run {
        if (isSupported) return

        val paramResult = paramGroupList?.run { ParamParser.buildCaseFilterResult(this) }
        paramResult?.run {
            // Clearing first drops choices from groups that are no longer returned; when the group
            // list is null nothing is cleared and the stored groups become null.
            getSelectedParamMap().clear()
            forEach {group ->
                var selectedParam = if (group.getName() == paramGroupName) {
                    // A match needs both the named group and a non-null paramIndex equal to a
                    // parameter's value; otherwise the group's default is used.
                    group.firstOrNull { paramIndex != null && it.paramValue == paramIndex }
                } else {
                    null
                }
                if (selectedParam == null) {
                    selectedParam = group.firstOrNull { it.isDefault }
                }
                getSelectedParamMap()[group.getName()] = selectedParam?.apply { isSelected = true }
            }
        }
        entries.put(131072L, paramResult)
        // For example, five groups with a max line count of three set hasMore to true; a null
        // result sets it to false.
        hasMore = paramResult != null && paramResult.size > paramResult.getMaxLineCount()

        observer.onSelectionChanged()
        observer.onDataError()
    }

    fun selectParam(selectedParam: UIRealCaseParam): Unit = PatchProxy.proxy(arrayOf(selectedParam), this, changeQuickRedirect, false, 60299).run {
        if (isSupported) return
        // The previous choice in the same group is unselected first; picking the parameter already
        // chosen unselects it and then reselects it, so it stays selected.
        getSelectedParamMap()[selectedParam.paramName]?.isSelected = false
        getSelectedParamMap()[selectedParam.paramName] = selectedParam.apply { isSelected = true }

        observer.onSelectionChanged()
        observer.onDataError()
    }

    fun selectTab(count: Int): Unit = PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 60297).run {
        if (isSupported) return
        // Reads the groups stored by updateFilterData; before any filter data this is null and
        // hasMore becomes false.
        val paramResult = entries.get(131072L) as? ReadOnlyRealCaseGroupList
        paramResult?.setMaxLineCount(count)
        hasMore = paramResult != null && paramResult.size > paramResult.getMaxLineCount()

        observer.onSelectionChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
