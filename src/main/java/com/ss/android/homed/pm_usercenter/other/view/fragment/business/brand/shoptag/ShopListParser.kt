/*
 * Parses a brand's shop list from JSON and turns it into a UI model of store cards. parseShopList
 * reads brand info, an author summary and the shop_list array, keeping only entries that
 * StoreMapper parses as Store. toBrandUiModel maps each item to a card through StoreMapper. Both
 * return null rather than an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.Store
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreMapper
import com.evsaria.android.uikit.utils.UIUtils
import org.json.JSONObject

fun parseShopList(json: JSONObject?, name: String): BrandShopList? {
    if (json == null) return null
    val sub = json.optJSONObject(name) ?: return null
    val info = BrandInfoParser.parse(sub)
    val summary = AuthorDetailParser.parse(sub)
    val array = sub.optJSONArray("shop_list")
    // A missing or empty array yields null even when the info and summary parsed.
    if (array != null && array.length() > 0) {
        val shopList = arrayListOf<StoreItem>()
        for (i in 0 until array.length()) {
            // Entries parsed to any other type, or to null, are skipped; for example, 3 entries
            // with one unparsable give a list of 2.
            when (val model = StoreMapper.parseStore(array, i)) {
                is Store -> shopList.add(model)
                else -> {
                }
            }
        }
        if (shopList.isNotEmpty()) {
            return ReadOnlyShopList(info, summary, shopList)
        }
    }
    return null
}

/**
 * Items whose card mapping returns null are left out, and if none map, null is returned.
 */
fun toBrandUiModel(shopList: BrandShopList?): BrandUiModel? {
    if (shopList != null) {
        val beanList = arrayListOf<SectionUiBean>()
        for (item in shopList) {
            val card = StoreMapper.toStoreCard(item)
            if (card != null) {
                beanList.add(card)
            }
        }
        if (beanList.isNotEmpty()) {
            return BrandUiModel(
                beanList,
                -1,
                UIUtils.dpToPx(16),
                UIUtils.dpToPx(16),
                UIUtils.dpToPx(16),
                UIUtils.dpToPx(16)
            )
        }
    }
    return null
}
