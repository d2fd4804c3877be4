/*
 * Extension wrappers that turn nullable brand-page beans into UI beans carrying a section's side
 * insets. Each passes its receiver, null included, to the parser along with both paddings and
 * returns whatever the parser returns.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.evaluate

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.UiBeanList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandJsonParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandListParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.EvaluateList2
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.SeedTagList

fun EvaluateList2?.buildCommentCards(paddingLeft: Int, paddingRight: Int): CommentCardGroup? =
    BrandJsonParser.buildCommentCards(this, paddingLeft, paddingRight)

fun SeedTagList?.toUiList(paddingLeft: Int, paddingRight: Int): UiBeanList? =
    BrandListParser.toUiList(this, paddingLeft, paddingRight)
