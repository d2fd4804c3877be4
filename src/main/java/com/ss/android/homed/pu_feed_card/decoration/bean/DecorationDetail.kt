/*
 * Holds the decoration form's answers as plain mutable fields. They default to zero or null,
 * except the layout type, which defaults to 1. buildFromJson is the only code here that fills
 * them. It returns null for a null object; otherwise it copies each key it knows into a new
 * instance and leaves the rest at their defaults.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean

import com.ss.android.homed.pu_feed_card.bean.Image
import org.json.JSONObject

/**
 * 用户填写的装修需求详情（装修信息表单的数据）。
 * The fields are read and written directly by the decoration form helpers; buildFromJson reads
 * the same keys the form sends back to the server.
 */
class DecorationDetail {
    // 家庭成员
    var mPeopleAdult: Int = 0
    var mPeopleYoung: Int = 0
    var mPeopleOld: Int = 0
    var mPet: Int = 0

    // 户型
    var mBedroom: Int = 0
    var mLivingRoom: Int = 0
    var mKitchen: Int = 0
    var mBathroom: Int = 0

    var mBudget: Int = 0
    var mHouseArea: Float = 0f

    // 房屋位置
    var mHouseCityName: String? = null
    var mHouseCityCode: String? = null
    /**
     * Region name and code, the geoname keyword, carrier, phone token and verify code are not read
     * by buildFromJson, so they stay null after parsing.
     */
    var mHouseRegionName: String? = null
    var mHouseRegionCode: String? = null
    var mHouseRegionGeonameId: Long = 0
    var mHouseCityGeonameId: Long = 0
    var mHouseGeonameKeyword: String? = null

    // 联系方式
    var mPhone: String? = null
    var mCarrier: String? = null
    var mPhoneToken: String? = null
    var mVerifyCode: String? = null

    var mDemandDesc: String? = null

    /** Option values of the form, e.g. "1"; null when not chosen. */
    var mHouseStatus: String? = null
    var mDecorationPhase: String? = null
    var mKickOffDate: String? = null
    var mRoughKickOffDate: String? = null

    /** Comma-joined labels of the chosen styles and features. */
    var mHouseStyle: String? = null
    var mHouseFeatures: String? = null

    /**
     * Starts at 1 and is not set by buildFromJson, so parsed instances keep 1.
     */
    var mLayoutType: Int = 1

    // 户型图
    var mHouseTypeImage: Image? = null
    /**
     * buildFromJson does not read this field either; it parses only the image object.
     */
    var mHouseTypeUri: String? = null

    companion object {

        @JvmStatic
        fun buildFromJson(json: JSONObject?): DecorationDetail? {
            json ?: return null
            return DecorationDetail().apply {
                // optInt yields 0 for a missing or non-numeric key, so absent counts read as zero.
                mPeopleAdult = json.optInt("people_adult")
                mPeopleYoung = json.optInt("people_young")
                mPeopleOld = json.optInt("people_old")
                mPet = json.optInt("pet")
                // Without a house_type object, the four room counts keep their default of 0.
                json.optJSONObject("house_type")?.let {
                    mBedroom = it.optInt("bedroom")
                    mLivingRoom = it.optInt("livingroom")
                    mKitchen = it.optInt("kitchen")
                    mBathroom = it.optInt("bathroom")
                }
                mBudget = json.optInt("budget")
                // Parsed as a double and then narrowed: 89.5 becomes 89.5f, and a missing key
                // gives 0f.
                mHouseArea = json.optDouble("house_area", 0.0).toFloat()
                // optString returns an empty string for a missing key. takeIf turns both that and
                // an explicit "" into null, so after parsing every String field is either null or
                // non-empty.
                mHouseCityName = json.optString("house_city_name").takeIf { it.isNotEmpty() }
                mHouseCityCode = json.optString("house_city").takeIf { it.isNotEmpty() }
                // house_geoname_id goes to the region id and house_city_geoname_id to the city id;
                // both default to 0.
                mHouseRegionGeonameId = json.optLong("house_geoname_id")
                mHouseCityGeonameId = json.optLong("house_city_geoname_id")
                mPhone = json.optString("phone").takeIf { it.isNotEmpty() }
                mDemandDesc = json.optString("demand_description").takeIf { it.isNotEmpty() }
                mHouseStatus = json.optString("house_status").takeIf { it.isNotEmpty() }
                mDecorationPhase = json.optString("decoration_phase").takeIf { it.isNotEmpty() }
                mKickOffDate = json.optString("kick_off_date").takeIf { it.isNotEmpty() }
                // The key rough_kick_off_plan fills mRoughKickOffDate, and house_special two lines
                // down fills mHouseFeatures.
                mRoughKickOffDate = json.optString("rough_kick_off_plan").takeIf { it.isNotEmpty() }
                mHouseStyle = json.optString("house_style").takeIf { it.isNotEmpty() }
                mHouseFeatures = json.optString("house_special").takeIf { it.isNotEmpty() }
                mHouseTypeImage = Image.buildFromJson(json.optJSONObject("floor_plan_image"))
            }
        }
    }
}
