/*
 * Immutable value holding one parsed designer; as a data class it compares all eight fields for
 * equality, including list contents.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

import com.ss.android.homed.pi_basemodel.IImage

data class LocalDesigner(
    override val mUserID: String,
    override val mName: String,
    override val mAvatarUrl: String,
    override val mVSmallUrl: String?,
    override val mPrice: String?,
    override val mCoverImageList: List<IImage>?,
    override val mTagList: List<DesignerTag>?,
    override val mStyleList: List<String>?
): DesignerItem
