/*
 * Turns a JSON message body into an immutable coupon or activity card, and recognizes chat
 * messages of that kind by their msgType. parse takes raw text and hands a parsed JSONObject to
 * fromJson, which reads each field by key. isCouponMessage and getType both use the same
 * couponType, taken from IMMessageType.NEW_COUPON, so the check and the reported type stay in
 * step.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

class CouponMessage2(
    val mTargetUserId: String?,
    val mActivityId: String?,
    val mActivityTitle: String?,
    val mActivityDate: String?,
    val mActivityDetailLink: String?,
    val mActivityType: String?,
    val mReceivePeople: Int,
    val mReceiveStatus: Boolean,
    val mReceivedIcon: String?,
    val mDiscountPrice: String?,
    val mDiscountDesc: String?,
    val mDiscountIcon: String?,
    val mDiscountIconShade: String?,
    val mButton: CouponReceiveBtn?
) : IMessage {
    companion object {
        /**
         * Read once when the companion is initialized, then shared by isCouponMessage and getType.
         */
        val couponType : Int = IMMessageType.NEW_COUPON.mType

        @JvmStatic
        fun parse(content: String?): CouponMessage2? {
            val json = content
            // Null, empty or whitespace-only text such as "  " returns null before any JSON
            // parsing is tried.
            if (json.isNullOrBlank()) return null
            // Malformed text makes the JSONObject constructor throw. Any exception raised while
            // parsing or building is caught and turned into a null result instead of reaching the
            // caller.
            return try {
                fromJson(JSONObject(json))
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun fromJson(json: JSONObject?): CouponMessage2? {
            // A null object gives null, so parse and direct callers share one no-data result.
            json ?: return null
            // Missing numeric and boolean keys fall back to the org.json defaults: receive_people
            // becomes 0 and receive_status becomes false, so these two fields cannot tell an
            // absent key from a real zero or false. A missing "button" object is passed on as null
            // to CouponReceiveBtn.buildFromJson.
            return CouponMessage2(
                mTargetUserId = JsonUtils.optNonEmptyString(json, "target_user_id"),
                mActivityId = JsonUtils.optNonEmptyString(json, "activity_id"),
                mActivityTitle = JsonUtils.optNonEmptyString(json, "activity_title"),
                mActivityDate = JsonUtils.optNonEmptyString(json, "activity_date"),
                mActivityDetailLink = JsonUtils.optNonEmptyString(json, "activity_detail_link"),
                mActivityType = JsonUtils.optNonEmptyString(json, "activity_type"),
                mReceivePeople = json.optInt("receive_people"),
                mReceiveStatus = json.optBoolean("receive_status"),
                mReceivedIcon = JsonUtils.optNonEmptyString(json, "received_icon"),
                mDiscountPrice = JsonUtils.optNonEmptyString(json, "discount_price"),
                mDiscountDesc = JsonUtils.optNonEmptyString(json, "discount_desc"),
                mDiscountIcon = JsonUtils.optNonEmptyString(json, "discount_icon"),
                mDiscountIconShade = JsonUtils.optNonEmptyString(json, "discount_icon_shade"),
                mButton = CouponReceiveBtn.buildFromJson(json.optJSONObject("button"))
            )
        }

        /**
         * A null message gives false, because a null msgType never equals couponType.
         */
        @JvmStatic
        fun isCouponMessage(message: Message?) : Boolean = message?.msgType == couponType
    }

    override fun getType(): Int = couponType
}
