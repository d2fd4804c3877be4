/*
 * Describes a blank spacer row; unless given, it has no horizontal margin and a top margin of 20
 * dp converted to pixels each time a bean is built.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 * <pre>
 * desc   : 空白间隔实体
 *
 * </pre>
 */

class SpaceViewBean(val viewType: Long , private val mViewGroupType: Long,
                    val horizontalMargin: Int = 0,
                    val topMargin: Int = UIUtils.dpToPx(20))
    : Identifiable {

    override val goodsId: Long get() {
        return mViewGroupType
    }

}
