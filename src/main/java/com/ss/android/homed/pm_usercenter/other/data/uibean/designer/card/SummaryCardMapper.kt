/*
 * Builds a LocalDesignerItemB by the same rules as DetailCardMapper. Blank price and empty style
 * list get fixed text, only the first tag and first cover are read, and null is returned if the
 * item, that cover or its crop is missing.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerItem

object SummaryCardMapper {

    @JvmStatic
    fun createSummaryCard(item: DesignerItem?, width: Int): LocalDesignerItemB? {
        item ?: return null
        // Whitespace-only prices count as blank and also get the fallback.
        var priceText = item.mPrice.run {
            if (isNullOrBlank()) "暂无报价" else this
        }
        var serviceInfoText = item.mStyleList.run {
            if (isNullOrEmpty()) "擅长多种风格" else joinToString("、", "擅长")
        }
        // Only the first tag's text is shown. No tags leaves the label null.
        var labelText = item.mTagList?.getOrNull(0)?.mText
        val cover = item.mCoverImageList?.getOrNull(0) ?: return null
        val coverInfo = UserCenterUtils.cropImage(cover, width, 1.336f, 1.336f)?.imageInfo ?: return null
        return LocalDesignerItemB(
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
