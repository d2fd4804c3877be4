/*
 * Maps a DesignerItem to a LocalDesignerItemA. Missing price and style text get fixed fallbacks,
 * and the result is null when the item, its first cover or that cover's crop is missing.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerItem

object DetailCardMapper {

    @JvmStatic
    fun createCard(item: DesignerItem?, width: Int): LocalDesignerItemA? {
        item ?: return null
        var priceText = item.mPrice.run {
            if (isNullOrBlank()) "暂无报价" else this
        }
        var serviceInfoText = item.mStyleList.run {
            // Two styles give 擅长 followed by both names joined with 、.
            if (isNullOrEmpty()) "擅长多种风格" else joinToString("、", "擅长")
        }
        var labelText = item.mTagList?.getOrNull(0)?.mText
        // Only the first cover is used. A null or empty list drops the whole card.
        val cover = item.mCoverImageList?.getOrNull(0) ?: return null
        val coverInfo = UserCenterUtils.cropImage(cover, width, 1.336f, 1.336f)?.imageInfo ?: return null
        return LocalDesignerItemA(
            item.mUserID,
            item.mName,
            item.mAvatarUrl,
            item.mVSmallUrl,
            priceText,
            serviceInfoText,
            labelText,
            coverInfo
        )
    }
}
