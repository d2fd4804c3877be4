/*
 * Wraps a received CouponMessage as an immutable UI bean for the chat adapter. It copies five of
 * the message's string fields once, at construction, and defines value equality over them. equals
 * and hashCode first pass the call to PatchProxy with the companion's redirect hook and return its
 * result when that result is marked supported; otherwise they compare the copied fields.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.bean.message.CouponMessage

class UICouponMessage(originMessage: CouponMessage) : UIGenericMessage() {

    val title: String
    val subtitle: String
    val detail: String
    val expireTime: String
    val couponCode: String

    /**
     * The copied values do not keep their source names: detail comes from imageUrl, expireTime
     * from buttonWord and couponCode from scheme.
     */
    init {
        title = originMessage.abstractText
        subtitle = originMessage.desc
        detail = originMessage.imageUrl
        expireTime = originMessage.buttonWord
        couponCode = originMessage.scheme
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this,
                changeQuickRedirect70, false, 45024)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The parent's own equality check must pass before any coupon field is compared.
        if (!super.equals(other)) return false

        other as UICouponMessage

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (detail != other.detail) return false
        if (expireTime != other.expireTime) return false
        if (couponCode != other.couponCode) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect70, false, 45023)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Equal objects share all five strings, so this multiply-by-31 fold gives them the same
        // hash.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + expireTime.hashCode()
        result = 31 * result + couponCode.hashCode()
        return result
    }

    companion object {
        // Redirect hook consulted by PatchProxy
        @JvmField
        var changeQuickRedirect70: ChangeQuickRedirect? = null
    }

}
