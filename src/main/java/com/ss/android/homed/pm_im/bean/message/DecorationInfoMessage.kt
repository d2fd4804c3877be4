/*
 * Holds the details of a home-decoration request that travels as an IM message card, and converts
 * them between a JSON string, an Android Parcel and short display strings. Incoming content flows
 * from createFromJsonString through createFromJsonString2 to buildFromJson2, and toJsonString
 * writes the same keys back out. writeToParcel and DecorationInfoMessageCreator must handle the
 * fields in one identical order. Most methods first call PatchProxy.proxy with their own number
 * and return its result instead of running their body when that result reports isSupported.
 */
package com.ss.android.homed.pm_im.bean.message

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Negative defaults (-1 for decorationPhase, houseStatus and houseArea) mark values that were
 * never set, and the counts default to 0. The parameter order here is the order createFromParcel
 * passes its reads, so it must match writeToParcel.
 */
class DecorationInfoMessage(
    var decorationPhase: Int = -1,            //装修阶段
    var houseCity: String? = null,            //城市
    var houseCityCode: String? = null,        //城市
    var houseRegion: String? = null,          //区域名称
    var houseRegionCode: String? = null,      //区域Id
    var houseStatus: Int = -1,
    var houseArea: Float = -1F,               //大小
    var people: Int = 0,
    var peopleAdult: Int = 0,                 //成人
    var peopleYoung: Int = 0,                 //小孩
    var peopleOld: Int = 0,                   //老人
    var pet: Int = 0,                         //宠物
    var bedroom: Int = 0,                     //卧室
    var livingRoom: Int = 0,
    var kitchen: Int = 0,
    var bathroom: Int = 0,
    var budget: Int = 0,                      //预算
    var mPhone: String? = null,               //电话
    var mVirtualPhone: String? = null,        //虚拟号码，分机号
    var mPhoneToken: String? = null,
    var mVerifyCode: String? = null,
    var mCarrier: String? = null,
    var houseStyle: String? = null,
    var houseFeatures: String? = null,
    var mDecorationIntention: String? = null,
    var mHouseLatitude: Double = 0.0,
    var mHouseLongitude: Double = 0.0,
    var mHouseLocName: String? = null,
    var mDemandDesc: String? = null,
    var isInServeScope: Boolean = false,
    var mHouseTypeImage: Image? = null,       //户型图
    var mHouseTypeUri: String? = null,
    var mImCardTitle: String? = null
) : Parcelable, IMessage {
    /**
     * Shared statics: the message type numbers, the Parcelable creator, and the JSON and
     * type-check entry points.
     */
    companion object {
        /**
         * Handed to every PatchProxy.proxy call in this companion and in the instance members. The
         * nested creator keeps its own separate field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The message type number taken from IMMessageType.DECORATION_INFO; getType and
         * getMessageType report it.
         */
        @JvmField
        val TYPE = IMMessageType.DECORATION_INFO.mType

        @JvmField
        val TYPE_GUIDE = IMMessageType.DECORATION_INFO_GUIDE.mType

        @JvmField
        val CREATOR: Parcelable.Creator<DecorationInfoMessage> = DecorationInfoMessageCreator()

        @JvmStatic
        fun isDecorationMessage(message: Message?): Boolean {
            // The outer static entry passes a null receiver and true as the flag, while the inner
            // variant passes the companion and false. Each of the paired entry points follows this
            // pattern.
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 44224)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return isDecorationMessage2(message)
        }

        @JvmStatic
        fun isDecorationMessage2(message: Message?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 44216)
            // A null message gives false. Otherwise msgType is compared with getMessageType(),
            // which can itself be replaced through PatchProxy.
            return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else message != null && message.msgType == getMessageType()
        }

        fun getMessageType(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44219)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Int
            } else TYPE
        }


        @JvmStatic
        fun isDecorationGuideMessage(message: Message?): Boolean {
            // Follows the same two-step pattern as isDecorationMessage, but compares against the
            // guide type instead.
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 44221)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Boolean
            } else isDecorationGuideMessage2(message)
        }

        @JvmStatic
        fun isDecorationGuideMessage2(message: Message?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 44214)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else message != null && message.msgType == getGuideMessageType()
        }

        fun getGuideMessageType(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44217)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Int else TYPE_GUIDE
        }

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): DecorationInfoMessage? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), null, changeQuickRedirect, true, 44225)
            // Delegates to buildFromJson2 unless PatchProxy supplies the result.
            return if (patchProxyResult.isSupported) patchProxyResult.result as DecorationInfoMessage? else buildFromJson2(jsonObject)
        }

        @JvmStatic
        fun buildFromJson2(jsonObject: JSONObject?): DecorationInfoMessage? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 44218)
            // A null JSON object gives null rather than an empty message.
            return if (patchProxyResult.isSupported) patchProxyResult.result as DecorationInfoMessage? else if (jsonObject != null) {
                // optString yields "" for a missing key, so absent text fields become empty
                // strings, not null. The key house_city holds the city code and house_city_name
                // holds the display name.
                val houseCity = jsonObject.optString("house_city")
                val houseCityName = jsonObject.optString("house_city_name")
                // optInt yields 0 for a missing key. A missing house_status therefore becomes 0,
                // not the constructor's -1, and houseStatusString shows "" for both.
                val houseStatus = jsonObject.optInt("house_status")
                // optDouble falls back to -1 when the key is missing or not numeric, matching the
                // constructor default.
                val houseArea = jsonObject.optDouble("house_area", -1.0)
                val people = jsonObject.optInt("people")
                val peopleAdult = jsonObject.optInt("people_adult")
                val peopleYoung = jsonObject.optInt("people_young")
                val peopleOld = jsonObject.optInt("people_old")
                val pet = jsonObject.optInt("pet")
                val budget = jsonObject.optInt("budget")
                val phone = jsonObject.optString("phone")
                val virtualPhone = jsonObject.optString("virtual_phone")
                val houseType = jsonObject.optJSONObject("house_type")
                // Without a house_type object, all four room counts become 0.
                val bedRoom = if (houseType != null) houseType.optInt("bedroom") else 0
                val livingRoom = if (houseType != null) houseType.optInt("livingroom") else 0
                val bathRoom = if (houseType != null) houseType.optInt("bathroom") else 0
                val kitchen = if (houseType != null) houseType.optInt("kitchen") else 0
                val inServeScope = jsonObject.optBoolean("in_serve_scope")
                val image = jsonObject.optJSONObject("floor_plan_image")
                // The floor plan image is parsed by Image.buildFromJson and may be handed a null
                // object when the key is absent.
                val houseTypeImage = Image.buildFromJson(image)
                val demandDesc = jsonObject.optString("demand_description")
                val imCardTitle = jsonObject.optString("im_card_title")
                // Fields this method does not read keep their constructor defaults, for example
                // decorationPhase -1, region null and coordinates 0.0. Only the parcel path
                // carries those fields.
                val message = DecorationInfoMessage()
                message.houseCityCode = houseCity
                message.houseCity = houseCityName
                message.houseStatus = houseStatus
                // Narrows to Float. The -1.0 fallback becomes -1F, the same as the constructor
                // default.
                message.houseArea = houseArea.toFloat()
                message.people = people
                message.peopleAdult = peopleAdult
                message.peopleYoung = peopleYoung
                message.peopleOld = peopleOld
                message.pet = pet
                message.budget = budget
                message.mPhone = phone
                message.mVirtualPhone = virtualPhone
                message.bedroom = bedRoom
                message.livingRoom = livingRoom
                message.bathroom = bathRoom
                message.kitchen = kitchen
                message.isInServeScope = inServeScope
                message.mHouseTypeImage = houseTypeImage
                message.mDemandDesc = demandDesc
                message.mImCardTitle = imCardTitle
                message
            } else {
                null
            }
        }

        @JvmStatic
        fun createFromJsonString(jsonString: String?): DecorationInfoMessage? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonString), null, changeQuickRedirect, true, 44222)
            return if (patchProxyResult.isSupported) patchProxyResult.result as DecorationInfoMessage? else createFromJsonString2(
                jsonString
            )
        }

        @JvmStatic
        fun createFromJsonString2(jsonString: String?): DecorationInfoMessage? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonString), this, changeQuickRedirect, false, 44215)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as DecorationInfoMessage?
            }
            // Null, empty and whitespace-only strings such as "  " are treated as absent and give
            // null.
            val json = if (jsonString.isNullOrBlank()) null else jsonString!!
            if (json != null) {
                // A malformed string makes the JSONObject constructor throw. Any exception raised
                // here, including one from buildFromJson2, is swallowed and the method returns
                // null.
                try {
                    return buildFromJson2(JSONObject(json))
                } catch (ignored: Exception) {
                }
            }
            return null
        }
    }

    /**
     * Maps the status code to a label: 1, 2 and 3 give the three labels, and any other value
     * (including -1 or 0) gives "". This getter does not go through PatchProxy.
     */
    val houseStatusString: String
        get() = when (houseStatus) {
            1 -> "毛坯房"
            2 -> "简装房"
            3 -> "精装房"
            else -> ""
        }

    /**
     * Builds the room layout text from the four room counts.
     */
    val modeStringWithoutZero: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44226)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as String
            } else listOf(
                "${bedroom}室",
                "${livingRoom}厅",
                "${kitchen}厨",
                "${bathroom}卫"
            ).filterNot { it.startsWith("0") }.joinToString(" ")
        }

    /**
     * Same rule applied to household members: peopleAdult 2, peopleYoung 0, peopleOld 1 and pet 0
     * give "2成人 1老人". The total in people is not used here.
     */
    val peopleStringWithoutZero: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44223)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as String
            } else listOf(
                "${peopleAdult}成人",
                "${peopleYoung}儿童",
                "${peopleOld}老人",
                "${pet}宠物"
            ).filterNot { it.startsWith("0") }.joinToString(" ")
        }

    /**
     * Always reports TYPE, even for a message whose content was recognized through the guide type.
     */
    override fun getType(): Int {
        return TYPE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is written, including those the JSON path ignores. If PatchProxy reports
     * isSupported, nothing at all is written to dest.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 44227).isSupported) {
            return
        }
        dest.writeInt(decorationPhase)
        dest.writeString(houseCity)
        dest.writeString(houseCityCode)
        dest.writeString(houseRegion)
        dest.writeString(houseRegionCode)
        dest.writeInt(houseStatus)
        dest.writeFloat(houseArea)
        dest.writeInt(people)
        dest.writeInt(peopleAdult)
        dest.writeInt(peopleYoung)
        dest.writeInt(peopleOld)
        dest.writeInt(pet)
        dest.writeInt(bedroom)
        dest.writeInt(livingRoom)
        dest.writeInt(kitchen)
        dest.writeInt(bathroom)
        dest.writeInt(budget)
        dest.writeString(mPhone)
        dest.writeString(mVirtualPhone)
        dest.writeString(mPhoneToken)
        dest.writeString(mVerifyCode)
        dest.writeString(mCarrier)
        dest.writeString(houseStyle)
        dest.writeString(houseFeatures)
        dest.writeString(mDecorationIntention)
        dest.writeDouble(mHouseLatitude)
        dest.writeDouble(mHouseLongitude)
        dest.writeString(mHouseLocName)
        dest.writeString(mDemandDesc)
        // The Boolean is stored as an Int, 1 or 0, and createFromParcel turns it back with
        // readInt() != 0.
        dest.writeInt(if (isInServeScope) 1 else 0)
        // A null image is also handled, because readParcelable returns null for it on the reading
        // side.
        dest.writeParcelable(mHouseTypeImage, flags)
        dest.writeString(mHouseTypeUri)
        dest.writeString(mImCardTitle)
    }


    fun toJsonString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44228)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Writes the keys buildFromJson2 reads, with the same city code and name pairing, so the
        // two methods round-trip those fields. Other fields, such as phase, region, style and
        // coordinates, are left out.
        val jsonMap: MutableMap<String, Any?> = mutableMapOf()
        jsonMap["house_city"] = houseCityCode
        jsonMap["house_city_name"] = houseCity
        jsonMap["house_status"] = houseStatus
        jsonMap["house_area"] = houseArea
        jsonMap["people"] = people
        jsonMap["people_adult"] = peopleAdult
        jsonMap["people_young"] = peopleYoung
        jsonMap["people_old"] = peopleOld
        jsonMap["pet"] = pet
        jsonMap["phone"] = mPhone
        jsonMap["virtual_phone"] = mVirtualPhone
        // A negative budget is written as 0. For example, -5 becomes 0, while 30 stays 30.
        jsonMap["budget"] = if (budget > 0) budget else 0
        jsonMap["in_serve_scope"] = isInServeScope
        val houseTypeMap = mutableMapOf<String, Any>()
        houseTypeMap["bedroom"] = bedroom
        houseTypeMap["livingroom"] = livingRoom
        houseTypeMap["bathroom"] = bathroom
        houseTypeMap["kitchen"] = kitchen
        // The room counts go in a nested map, matching the house_type object that buildFromJson2
        // reads.
        jsonMap["house_type"] = houseTypeMap
        jsonMap["im_card_title"] = mImCardTitle
        // With no image, the key holds an empty string rather than an object.
        jsonMap["floor_plan_image"] = mHouseTypeImage?.toJson() ?: ""
        return JSONObject(jsonMap).toString()
    }

    /**
     * Rebuilds messages from a Parcel for the CREATOR field.
     */
    class DecorationInfoMessageCreator : Parcelable.Creator<DecorationInfoMessage> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Each read must follow writeToParcel's order and types exactly, because a Parcel has no
         * field names. Adding or moving a field means changing the constructor, writeToParcel and
         * this list together.
         */
        override fun createFromParcel(source: Parcel): DecorationInfoMessage {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 44220)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as DecorationInfoMessage
            } else DecorationInfoMessage(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readFloat(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readParcelable(DecorationInfoMessage::class.java.classLoader),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DecorationInfoMessage?> {
            return arrayOfNulls(size)
        }
    }

}
