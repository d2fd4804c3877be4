/*
 * Read-only contract for one designer. The three non-null fields are the ones parseDesigner
 * requires, and the other fields may be absent.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

import com.ss.android.homed.pi_basemodel.IImage

/**
 * 设计师信息
 */
interface DesignerItem {
    /** 设计师主页id */
    val mUserID: String

    /** 姓名 */
    val mName: String

    /** 设计师头像 */
    val mAvatarUrl: String

    val mVSmallUrl: String?

    val mPrice: String?

    val mCoverImageList: List<IImage>?

    val mTagList: List<DesignerTag>?

    val mStyleList: List<String>?
}
