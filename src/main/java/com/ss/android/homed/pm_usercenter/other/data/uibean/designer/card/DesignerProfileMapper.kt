package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerItem
import com.evsaria.android.uikit.utils.UIUtils

object DesignerProfileMapper {

    @JvmStatic
    fun createProfile(item: DesignerItem?, width: Int): DesignerProfile? {
        item ?: return null
        val skillsText = item.mStyleList.run {
            // Empty skills become null here, not a placeholder, unlike the card mappers.
            if (isNullOrEmpty()) null else joinToString("、", "擅长")
        }
        val serviceInfo: List<String?> = listOf(
                item.mPrice,
                skillsText
        )
        // Every tag's text is kept, including nulls.
        val label = item.mTagList?.map { it.mText }
        // Three covers share the row width left after the fixed margins
        val columnWidth = (width - UIUtils.dpToPx(68) - UIUtils.dpToPx(15) - UIUtils.dpToPx(8)) / 3
        // Images whose crop fails are dropped, so the list can be shorter than item.mCoverImageList.
        val coverImage = item.mCoverImageList?.mapNotNull {
            UserCenterUtils.cropImage(it, columnWidth, 1.0f, 1.0f)?.imageInfo
        }
        return DesignerProfile(
                item.mUserID,
                item.mName,
                item.mAvatarUrl,
                serviceInfo,
                label,
                coverImage
        )
    }
}
