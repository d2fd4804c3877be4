/*
 * Turns a ThreeDCase collection into a read-only list with one PictureCard per non-null entry. It
 * returns null when there is nothing to show, so callers can drop the section.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.PictureCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList

object ThreeDCaseCardConverter {

    @JvmStatic
    fun convert(tdc: ThreeDCase?): ReadOnlyItemList? {
        // null feeds are skipped
        val result = tdc?.mapNotNull {
            it ?: return@mapNotNull null
            PictureCard(
                title = it.title,
                imageUrls = it.let {
                    // Collects the non-blank house type, budget and address labels in that order.
                    // For example, a budget alone gives a one-element list, and no labels gives
                    // null.
                    val result = mutableListOf<String>()
                    val houseType = it.houseCaseLabel.houseType
                    if (!houseType.isNullOrBlank()) {
                        result.add(houseType)
                    }
                    val houseBudget = it.houseCaseLabel.houseBudget
                    if (!houseBudget.isNullOrBlank()) {
                        result.add(houseBudget)
                    }
                    val houseAddress = it.houseCaseLabel.houseAddress
                    if (!houseAddress.isNullOrBlank()) {
                        result.add(houseAddress)
                    }
                    if (result.isEmpty()) null else result
                },
                subtitle = it.displayUrl,
                buttonText = it.groupId,
                jumpUrl = it.spaceType,
                style = it.feedType,
                imageList = it.coverList,
                tip = null,
                businessInfo = null
            )
        }
        // The mapped result is null only when tdc is null. An input of only null entries yields an
        // empty list, which also returns null.
        return if (result.isNullOrEmpty()) null
        else ReadOnlyItemList(result)
    }

}
