/*
 * Builds CaseList objects from a JSON response and turns them into picture-card item lists.
 * parseCaseList reads the object under the given key, parses brand info and author detail from it
 * and collects the groups in its case_list array. toItemList maps each element of such a list to a
 * PictureCard and wraps the cards with the paging offset and total. Both first consult
 * PatchProxy.proxy with the shared changeRedirect and return its result when supported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.PictureCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupMapper
import org.json.JSONObject

object CaseListFactory {
    @JvmStatic
    fun parseCaseList(json: JSONObject?, name: String): ServiceInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json, name), null, changeRedirect, true, 61215)
        if (result.isSupported) return result.result as ServiceInfo?
        if (json == null) return null
        // A null json, or a key whose value is absent or not a JSON object, yields null.
        val caseObj = json.optJSONObject(name) ?: return null
        val brandInfo = BrandInfoParser.parse(caseObj)
        val aID = AuthorDetailParser.parse(caseObj)
        // An absent case_list array, or one where no entry parses, leaves items null, so no
        // CaseList is made.
        var items = caseObj.optJSONArray("case_list")?.let { array ->
            // 逐项解析，跳过解析失败的条目
            (0 until array.length()).mapNotNullTo(mutableListOf()) { index ->
                GroupMapper.parseGroup(array, index)
            }
        }?.takeIf { it.isNotEmpty() }
        return items?.let { CaseList(brandInfo, aID, it) }
    }

    @JvmStatic
    fun toItemList(caseList: ServiceInfo?, offset: Int, total: Int): ReadOnlyItemList? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(caseList, offset, total), null, changeRedirect, true, 61216)
        if (result.isSupported) return result.result as ReadOnlyItemList?
        return caseList?.map {
            PictureCard(
                it.title, it.tagList, it.displayUrl, it.groupId,
                it.spaceType, it.feedType, it.coverImageList,
                it.shopName, businessInfo = it.organizationInfo
            )
        }?.takeIf { it.isNotEmpty() }
            ?.let { ReadOnlyItemList(it, offset, total) }
    }

    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null
}
