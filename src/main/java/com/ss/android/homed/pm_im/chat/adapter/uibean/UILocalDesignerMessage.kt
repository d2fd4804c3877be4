/*
 * Maps a LocalDesigner into a type 1 card item, the designer counterpart of the company card. A
 * blank price gives placeholder text, an empty good-tag list gives a generic specialty line, and
 * an empty honour list gives one default tag.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.graphics.Color
import com.ss.android.homed.pm_im.bean.message.LocalDesigner

class UILocalDesignerMessage(localDesigner: LocalDesigner) :
    ShowableItem {

    private val designerName = localDesigner.mUserId
    val title = localDesigner.mName
    val city = localDesigner.mAvatarUrl
    val phone = localDesigner.mVSmallUrl
    val introduction = localDesigner.mJumpUrl
    private val rating = localDesigner.mImJumpUrl
    override fun getItemTitle() = designerName
    val priceText =
        if (localDesigner.mAvgPrice.isNullOrBlank()) "暂无报价" else localDesigner.mAvgPrice
    /**
     * The tags follow a fixed prefix and are joined by the Chinese enumeration comma, so ["A","B"]
     * becomes "擅长A、B".
     */
    val specialtyText = localDesigner.mGoodTagList.let {
        if (it.isNullOrEmpty()) {
            "擅长多种风格"
        } else {
            "擅长${it.joinToString("、")}"
        }
    }
    private val specialties = if (localDesigner.mHonorList.isNullOrEmpty()) {
        listOf("精选本地设计师")
    } else {
        localDesigner.mHonorList
    }
    /**
     * The honours become tag entries with fixed colours, built the same way as the company card's
     * tags.
     */
    val tagViews = UIBeanUtils.createTags(
        specialties,
        Color.parseColor("#FF8C1A"),
        Color.parseColor("#FFE2B8")
    )
    val images = UIBeanUtils.decorateImages(localDesigner.mImageList)

    override fun getItemType() = 1
}
