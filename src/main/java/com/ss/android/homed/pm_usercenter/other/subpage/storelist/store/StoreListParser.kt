/*
 * Builds a ReadOnlyStoreList from a JSON object and maps one to a BrandUiModel card row.
 * parseStoreList reads shop_count and parses each shop_list entry through StoreMapper.
 * toStoreListCard then converts each store with StoreMapper and adds fixed 16dp margins. Both
 * methods first offer the call to PatchProxy with changeRedirect and use its result when
 * isSupported is set. Both return null rather than an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.store

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreMapper
import com.evsaria.android.uikit.utils.UIUtils

import org.json.JSONObject

object StoreListParser {
    /**
     * Shared redirect passed, with a null receiver, to both PatchProxy calls in this object.
     */
    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseStoreList(feedList: JSONObject?): ReadOnlyStoreList? {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(feedList),
            null,
            changeRedirect,
            true,
            60448
        ) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as ReadOnlyStoreList?
        }
        if (feedList != null) {
            // optInt gives 0 when shop_count is missing or not numeric, and that alone makes the
            // method return null.
            val shopCount = feedList.optInt("shop_count")
            // storeList ends up null when shop_list is missing, has length 0, or none of its
            // entries parse.
            val storeList: MutableList<StoreItem?>? = feedList.optJSONArray("shop_list")
                ?.takeIf { it.length() > 0 }
                ?.let { jsArray ->
                    var shopList: MutableList<StoreItem?>? = mutableListOf()
                    repeat(jsArray.length()) {
                        // The parser receives the whole array and the index of the entry; a null
                        // result is skipped, so failed entries shrink the list.
                        val store = StoreMapper.parseStore(jsArray, it)
                        store?.let { shop ->
                            shopList?.add(shop)
                        }
                    }
                    shopList = if (shopList.isNullOrEmpty()) null else shopList
                    return@let shopList
                }
            // For example, shop_count 5 with three entries, of which one parses, gives a list
            // whose shopCount is 5 and whose size is 1.
            if (shopCount > 0 && storeList != null && storeList.isNotEmpty()) {
                return ReadOnlyStoreList(shopCount, storeList as List<StoreItem>)
            }
        }
        return null
    }

    @JvmStatic
    fun toStoreListCard(storeList: ReadOnlyStoreList?): BrandUiModel? {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(storeList),
            null,
            changeRedirect,
            true,
            60449
        ) as PatchProxyResult
        if (patchRet.isSupported) {
            return patchRet.result as BrandUiModel?
        }
        // Stores for which toStoreCard returns null are dropped. The return inside the lambdas
        // exits toStoreListCard itself, so the final null is reached only for a null input or an
        // empty card list.
        storeList?.let { store ->
            store.mapNotNull { StoreMapper.toStoreCard(it) }
                .takeIf { it.isNotEmpty() }
                ?.let { storeCardArray ->
                    return BrandUiModel(
                        storeCardArray, store.shopCount,
                        firstItemLeftMargin = UIUtils.dpToPx(16),
                        firstItemRightMargin = UIUtils.dpToPx(16),
                        lastItemLeftMargin = UIUtils.dpToPx(16),
                        lastItemRightMargin = UIUtils.dpToPx(16)
                    )
                }
        }
        return null
    }
}
