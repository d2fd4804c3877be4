/*
 * Builds an ActivityCardInfo from a JSON object, reading each field by its snake_case key and
 * passing the button sub-object to parseButton from this package's parser file. As a data class,
 * its equality, hashing and copy come from all fourteen constructor values, including the button.
 * receivePeople, receiveStatus and backGroundImage are var, so they can be changed after parsing.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pi_basemodel.c.ConfigText
import org.json.JSONObject

data class ActivityCard(override val activityId: String?,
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
                        override var backGroundImage: String?) :
    ActivityCardInfo{
    /**
     * Exposes the button through the interface's ConfigText view. It is null when the JSON had no
     * button object.
     */
    override val buttonConfig: ConfigText?
        get() = button

    companion object{
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null only for null input or when the proxy supplies null. Any other object
         * yields a card even when every key is missing.
         */
        @JvmStatic
        fun fromJson(json: JSONObject?): ActivityCardInfo? {
            val patchProxy = PatchProxy.proxy(arrayOf(json), this, patchRedirect, false, 44364)
            if (patchProxy.isSupported) {
                return patchProxy.result as ActivityCardInfo?
            }
            if (null == json)
                return null
            val activityId = json.optNonEmptyString("activity_id")

            val activityDate = json.optNonEmptyString("activity_date")

            val activityDetailLink = json.optNonEmptyString("activity_detail_link")

            val activityTitle = json.optNonEmptyString("activity_title")

            // optInt gives 0 when the key is missing or not numeric, so receivePeople is never
            // null here despite its nullable type. For example, {} yields 0.
            val receivePeople = json.optInt("receive_people")

            // optBoolean defaults to false when the key is missing or not a boolean.
            val receiveStatus = json.optBoolean("receive_status")

            val receivedIcon = json.optNonEmptyString("received_icon")

            val activityType = json.optNonEmptyString("activity_type")

            val discountPrice = json.optNonEmptyString("discount_price")

            val discountDesc = json.optNonEmptyString("discount_desc")

            val discountIcon = json.optNonEmptyString("discount_icon")

            val discountIconShade = json.optNonEmptyString("discount_icon_shade")

            // A missing key or a non-object value gives a null button.
            val button = parseButton(json, "button")

            // The JSON key background_img differs from the property name.
            val backGroundImage = json.optNonEmptyString("background_img")

            return ActivityCard(activityId = activityId, activityTitle = activityTitle,
                activityDate = activityDate, activityDetailLink = activityDetailLink,
                receivePeople = receivePeople, receiveStatus = receiveStatus,
                receivedIcon = receivedIcon, activityType = activityType,
                discountPrice = discountPrice, discountDesc = discountDesc,
                discountIcon = discountIcon, discountIconShade = discountIconShade,
                button = button, backGroundImage = backGroundImage)
        }

    }


}
