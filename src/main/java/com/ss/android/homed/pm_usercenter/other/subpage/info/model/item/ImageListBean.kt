/*
 * Carries a row of images of any element type T plus side margins; its goodsId is the group type,
 * not anything taken from the images.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 图片列表实体
 *
 * </pre>
 */

class ImageListBean<T>(
    val viewType: Long,
    private val mViewGroupType: Long,
    val imageUrlList: List<T>,
    val marginLeft: Int,
    val marginRight: Int
) : Identifiable {

    override val goodsId: Long get() {
        return mViewGroupType
    }
}
