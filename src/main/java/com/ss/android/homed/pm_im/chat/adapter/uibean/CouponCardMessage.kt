package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.ss.android.homed.pm_im.bean.message.CouponMessage2
import com.ss.android.homed.pm_im.bean.message.CouponReceiveBtn

/**
 * Row of the new coupon / activity card (CouponMessage2). The accessors hand the card's fields to
 * the coupon view holders; ownerId is the user the card was sent for, who alone may receive it.
 */
class CouponCardMessage(private val origin: CouponMessage2) : UIGenericMessage() {

    /** Activity type reported with the click log. */
    val categoryName: String?
        get() = origin.mActivityType

    val couponReceiveBtn: CouponReceiveBtn?
        get() = origin.mButton

    fun discountText(): String? = origin.mDiscountDesc

    fun price(): String? = origin.mDiscountPrice

    fun imageUrl(): String? = origin.mDiscountIcon

    fun activityTitle(): String? = origin.mActivityTitle

    fun activityDate(): String? = origin.mActivityDate

    fun ownerId(): String? = origin.mTargetUserId

    fun activityType(): String? = origin.mActivityType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponCardMessage) return false
        return super.equals(other) && origin == other.origin
    }

    override fun hashCode(): Int = 31 * super.hashCode() + origin.hashCode()
}
