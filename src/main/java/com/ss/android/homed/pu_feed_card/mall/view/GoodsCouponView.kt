/*
 * Holds two pixel sizes, each converted from a dp value through the application context and kept
 * in static fields on a layout class that has no other members.
 */
package com.ss.android.homed.pu_feed_card.mall.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.evsaria.android.utils.common.AppContext2

class GoodsCouponView protected constructor() : ConstraintLayout(null) {

    companion object {

        /**
         * Computed once, when the companion is first initialized, and cut to a whole number by
         * toInt().
         */
        @JvmField
        val SPACING_SMALL: Int = DimenUtils.dip2Px(AppContext2.getApplication2() as Context, 4F).toInt()

        @JvmField
        val COUPON_HEIGHT: Int = DimenUtils.dip2Px(AppContext2.getApplication2() as Context, 64F).toInt()
    }
}
