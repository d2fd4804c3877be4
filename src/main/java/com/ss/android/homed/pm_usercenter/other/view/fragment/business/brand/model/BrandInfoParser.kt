/*
 * Turns the brand page's JSON object into a BrandInfo. Each tag section goes to its own parser,
 * and the button list is sorted into rank slots. Every section is parsed before the required
 * fields are checked, and the result is null unless the three ids and the head block are all
 * present. parse is callable statically from Java.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optParseList
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype.parseTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.CaseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandTagParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag.parseSection
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfileParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag.parseTagDetail
import org.json.JSONObject

object BrandInfoParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parse(root: JSONObject?): BrandInfo? {
        // A supported redirect result is returned as the parsed value, and all parsing below is
        // skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(root), null, changeQuickRedirect, true, 61145)
        if (result.isSupported) {
            return result.result as BrandInfo?
        }

        if (root != null) {
            // 接口ids
            val userId = root.optNonEmptyString("user_id")
            val companyId = root.optNonEmptyString("company_id")
            val organizationId = root.optNonEmptyString("organization_id")
            // optBoolean reads a missing key as false, so an absent flag means not blocked.
            val isBlock = root.optBoolean("is_block")
            // 头部块
            val headInfo = BrandProfileParser.parseBrandProfile(root, "head_info")
            // 标签顺序列表
            val tagList = root.optParseList<String>("tag_list_order")
            // Each tag section may come back null on its own, and a missing section does not stop
            // the page from being built.
            val goodsTag = parseSection(root, "goods_tag")
            val evaluateTag = BrandTagParser.parseTagData(root, "evaluate_tag")
            val caseTag = CaseParser.parseCase(root, "case_tag")
            val shopTag = parseTagDetail(root, "shop_tag")
            val dynamicTag = parseTag(root, "dynamic_tag")
            // 按钮列表，按 rank 1~4 分别取出
            val productList = root.optParseList<RankedItem>("button_list") { array, index ->
                AdvisoryInfoButtonParser.parseButtonAt(array, index)
            }
            // Ranks map to slots as 1 top, 2 side, 3 bottom and 4 special, and any other rank is
            // ignored. When two buttons share a rank the later one wins: for ranks [1, 4, 1], the
            // third button ends up in top.
            var special: RankedItem? = null
            var top: RankedItem? = null
            var side: RankedItem? = null
            var bottom: RankedItem? = null
            productList?.forEach {
                when (it.rank) {
                    1 -> top = it
                    2 -> side = it
                    3 -> bottom = it
                    4 -> special = it
                }
            }
            // The required fields are checked only here, so the tag and button parsing above runs
            // even when the result is dropped.
            if (userId != null
                    && companyId != null
                    && organizationId != null
                    && headInfo != null) {
                // productList is passed along with the four slots, so the type lookups in
                // BrandData search all parsed buttons, including those whose rank matched no slot.
                return BrandInfo(
                        userId, companyId, organizationId, isBlock, headInfo,
                        tagList, goodsTag, evaluateTag, caseTag, shopTag, dynamicTag,
                        special, top, side, bottom, productList
                )
            }
        }

        return null
    }

}
