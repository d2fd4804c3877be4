/*
 * Holds one activity card read from JSON and exposes it through the ActivityCardInfo interface.
 * The companion parse reads each field by its snake_case key and hands the nested button object to
 * parseButton, which builds an ActivityCardButtonInfo. buttonConfig then returns that same button
 * as a ConfigText. The receive count, receive status and background image are var, so holders of
 * the entity can change them after parsing.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pi_basemodel.c.ConfigText
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 服务中的活动卡片
 */
class ActivityCardEntity(
    override val activityId: String?,
    override val activityTitle: String?,
    override val activityDate: String?,
    override val activityDetailLink: String?,
    override var receivePeople: Int?,
    override var receiveStatus: Boolean,
    override val receivedIcon: String?,
    override val activityType: String?,
    override val discountPrice: String?,
    override val discountDesc: String?,
    override val discountIcon: String?,
    override val discountIconShade: String?,
    val button: ActivityCardButtonInfo?,
    override var backGroundImage: String?
) : ActivityCardInfo {

    /**
     * Returns the button parsed from "button", which is null when that key does not hold a JSON
     * object.
     */
    override val buttonConfig: ConfigText?
        get() = button

    companion object {

        /**
         * 服务中的活动卡片
         */
        @JvmStatic
        fun parse(json: JSONObject?): ActivityCardInfo? {
            // A null json gives null, and any non-null object gives an entity, even one with none
            // of the keys present.
            json?.let {
                val activityId: String? = it.optNonEmptyString("activity_id")
                val activityTitle: String? = it.optNonEmptyString("activity_title")
                val activityDate: String? = it.optNonEmptyString("activity_date")
                val detailLink: String? = it.optNonEmptyString("activity_detail_link")
                // optInt gives 0 for a missing or non-numeric value, so receivePeople is never
                // null here although its type allows null.
                val receivePeople = it.optInt("receive_people")
                // A missing or non-boolean value reads as false.
                val receiveStatus = it.optBoolean("receive_status")
                val receiveIcon: String? = it.optNonEmptyString("receive_icon")
                val activityType: String? = it.optNonEmptyString("activity_type")
                val discountPrice: String? = it.optNonEmptyString("discount_price")
                val discountDesc: String? = it.optNonEmptyString("discount_desc")
                val discountIcon: String? = it.optNonEmptyString("discount_icon")
                val discountIconShade: String? = it.optNonEmptyString("discount_icon_shade")
                // Nested object, read by parseButton in the same package.
                val button = parseButton(it, "button")
                val backgroundImg: String? = it.optNonEmptyString("background_img")

                return ActivityCardEntity(activityId, activityTitle,
                    activityDate, detailLink,
                    receivePeople, receiveStatus,
                    receiveIcon, activityType,
                    discountPrice, discountDesc,
                    discountIcon, discountIconShade,
                    button, backgroundImg)
            }
            return null
        }

    }
}
