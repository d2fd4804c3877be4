/*
 * Turns case lists into read-only UI lists with the given paddings. Real cases go through the
 * casetag page builder, and each 3D case becomes one PictureCard.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.showcase

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.PictureCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.RealCaseList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.ThreeDCaseList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag.buildPage as buildCasePage

fun RealCaseList.buildPage(paddingLeft: Int, paddingRight: Int): ReadOnlyCardList? =
    buildCasePage(this, paddingLeft, paddingRight)

/**
 * An empty case list gives null rather than an empty ReadOnlyItemList, so callers can drop the
 * section.
 */
fun ThreeDCaseList.toUiModel(paddingLeft: Int, paddingRight: Int): ReadOnlyItemList? =
    map {
        // The organization info is passed by name as businessInfo; the other fields are passed by
        // position.
        PictureCard(
            it.title, it.tagList, it.displayUrl, it.groupId,
            it.spaceType, it.feedType, it.coverImageList,
            it.shopName, businessInfo = it.organizationInfo
        )
    }.takeIf { it.isNotEmpty() }
        ?.let { ReadOnlyItemList(it, paddingLeft, paddingRight) }
