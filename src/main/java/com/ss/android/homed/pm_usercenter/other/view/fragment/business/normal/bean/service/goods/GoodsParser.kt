/*
 * Turns a named JSON section into a GoodsSource and then into the UI list for goods cards.
 * parseGoods reads the brand header, author details and item array from the same sub-object, and
 * it returns null unless at least one item parses. buildGoodsCardList takes that source and a
 * position and produces view models. A single item is marked with a flag, while longer lists get
 * one model per item plus, above two items, a brand jump entry. Both methods first consult
 * PatchProxy.proxy with quickRedirect and return its cast result when it isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.parseGoods
import com.evsaria.android.uikit.utils.UIUtils
import org.json.JSONArray
import org.json.JSONObject

object GoodsParser{
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseGoods(jsonObject: JSONObject?, name: String): GoodsSource?{
        // Null is passed as the instance because this is a static call.
        val result = PatchProxy.proxy(arrayOf(jsonObject, name), null, quickRedirect, true, 62267)
        if (result.isSupported){
            return result.result as GoodsSource?
        }
        if (jsonObject == null) {
            return null
        }
        // A missing key, or a value that is not a JSON object, yields null the same as a null
        // input.
        val goodsJson = jsonObject.optJSONObject(name) ?: return null
        // Header and meta are parsed from the section object itself, not from the list entries.
        val header = BrandInfoParser.parse(goodsJson)
        val meta = AuthorDetailParser.parse(goodsJson)
        var list: MutableList<GoodsItem>? = null
        val array: JSONArray? = goodsJson.optJSONArray("list")
        if (array != null && array.length() > 0) {
            list = ArrayList()
            val length = array.length()
            for (i in 0 until length) {
                // Entries the item parser rejects come back null and are dropped, so the list can
                // be shorter than the array; for example, 3 entries with one bad entry give 2
                // items.
                val value: GoodsItem? = parseGoods(array, i)
                if (value != null) {
                    list.add(value)
                }
            }
            if (list.isEmpty()) {
                list = null
            }
        }
        // An absent, empty or fully rejected array returns null, so any GoodsList returned here
        // holds at least one item.
        return if (list == null || list.isEmpty()) null else GoodsList(header, meta, list)
    }

    @JvmStatic
    fun buildGoodsCardList(goodsSource: GoodsSource?, position: Int, type: Int): GoodsUiList?{
        val result = PatchProxy.proxy(arrayOf(goodsSource, position, type), null, quickRedirect, true, 62266)
        if (result.isSupported){
            return result.result as GoodsUiList?
        }
        // A null or empty source gives null.
        if (goodsSource != null && goodsSource.isNotEmpty()) {
            // 构建数组
            val list = ArrayList<GoodsViewModel>()
            // 如果只有一个商品货源
            if (goodsSource.size == 1) {
                // The true flag is passed only in the one-item case; a size of 1 yields exactly
                // one model and never a brand entry.
                list.add(GoodsViewModel.fromGoods(goodsSource[0], true))
            } else {
                // 将商品转换成 viewModel
                for (item in goodsSource) {
                    list.add(GoodsViewModel.fromGoods(item))
                }
                // 如果超过两个商品，则需要追加品牌入口跳转
                if (goodsSource.size > 2) {
                    // With 3 items and a non-empty displayUrl the list ends with 4 models; with
                    // exactly 2 items no jump entry is added.
                    val brandInfo: BrandInfo? = goodsSource.getHeader()
                    if (UIUtils.isNotEmpty(brandInfo?.displayUrl)) {
                        list.add(GoodsViewModel.fromJumpUrl(goodsSource.getHeader()?.displayUrl))
                    }
                }
            }
            if (!list.isEmpty()) {
                // The position is widened to Long for the UI list; list is never empty at this
                // point, because each branch above adds at least one model.
                return GoodsUiList(list, position.toLong())
            }
        }
        return null
    }
}
