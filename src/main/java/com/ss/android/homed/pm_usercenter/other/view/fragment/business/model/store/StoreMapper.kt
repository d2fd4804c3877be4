/*
 * Converts raw store JSON into Store objects, and any StoreItem into a StoreCardBean for display.
 * parseStore checks the identity fields, and toStoreCard builds the card's summary line list from
 * the optional fields. Both return null instead of throwing on unusable input.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.StoreCardBean

import org.json.JSONArray

object StoreMapper {

    @JvmStatic
    fun parseStore(array: JSONArray?, i: Int): Store? {
        // A null array, an out-of-range index or a non-object element returns null.
        val obj = array?.optJSONObject(i) ?: return null
        val uid = obj.optNonEmptyString("organization_user_id")
        val organizationId = obj.optNonEmptyString("organization_id")
        val name = obj.optNonEmptyString("shop_name")
        val distance = obj.optNonEmptyString("distance")
        val nearestTag = obj.optNonEmptyString("nearest_tag")
        val localTag = obj.optNonEmptyString("local_tag")
        // optDouble yields NaN, not 0, when xiaobang_index is absent or not numeric, and that NaN
        // is carried through to the card's score.
        val score = obj.optDouble("xiaobang_index")
        val servicePeople = obj.optInt("service_people", 0)
        val avgPrice = obj.optNonEmptyString("avg_price")
        val coverImage = obj.optNonEmptyString("cover_image_url")
        // All three identifiers are required; passing this check smart-casts them to non-null
        // String.
        if (uid.isNullOrBlank() || organizationId.isNullOrBlank() || name.isNullOrBlank()) {
            return null
        }
        return Store(
            uid = uid,
            organizationId = organizationId,
            name = name,
            distance = distance,
            nearestTag = nearestTag,
            localTag = localTag,
            score = score,
            servicePeople = servicePeople,
            avgPrice = avgPrice,
            coverImage = coverImage,
        )
    }

    @JvmStatic
    fun toStoreCard(store: StoreItem?): SectionUiBean? {
        // name is non-null on StoreItem, so a present store is rejected only when its name is
        // blank.
        if (store == null || store.name.isBlank()) return null
        // Entries keep this order: distance, then recent service count, then price or its
        // placeholder. The price entry is always added, so the list holds one to three items.
        // Example: distance "1.2km", servicePeople 0 and avgPrice null give ["距离1.2km", "暂无报价"].
        val infoList = mutableListOf<String>()
        store.distance?.takeIf { it.isNotBlank() }?.let { infoList.add("距离$it") }
        // A count of zero or less adds no entry.
        if (store.servicePeople > 0) infoList.add("近期服务${store.servicePeople}人")
        if (!store.avgPrice.isNullOrBlank()) {
            // The !! is needed because a null check on an interface property does not smart-cast
            // it.
            infoList.add(store.avgPrice!!)
        } else {
            infoList.add("暂无报价")
        }
        return StoreCardBean(
            store.uid,
            store.organizationId,
            store.name,
            store.nearestTag,
            store.localTag,
            store.coverImage,
            store.score,
            infoList
        )
    }
}
