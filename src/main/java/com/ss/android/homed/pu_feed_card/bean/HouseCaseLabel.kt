/*
 * Holds the label and house attributes of a house case card and derives a short summary string
 * from them for the feed. The object is built either from a JSON object or from a Parcel.
 * buildFromJson reads fixed keys with optString, so absent keys become empty strings rather than
 * null. The Parcel path reads the fields in exactly the order writeToParcel writes them. Both
 * paths go through the constructor, where init recomputes homeFeedLabelInfo from the house fields,
 * so any summary passed in is replaced.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject
import kotlin.math.min

data class HouseCaseLabel(
    val houseCaseLabel: String?,
    val houseCaseLabelContentList: HouseCaseLabelContentList?,
    val houseBudget: String?,
    val houseType: String?,
    val houseAddress: String?,
    val houseArea: String?,
    val houseStyle: String?,
    val houseDecorateType: String?,
    var homeFeedLabelInfo: String? = null
) : Parcelable, ICacheData {

    init {
        // Always rebuilt from up to three non-blank house fields, joined with " · "
        val tagList = listOfNotNull(houseType, houseBudget, houseAddress, houseArea).filter { !it.isBlank() }.let { it.subList(0, min(3, it.size)) }
        homeFeedLabelInfo = if (tagList.isEmpty()) null else tagList.joinToString(" · ")
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HouseCaseLabel> = HouseCaseLabelCreator()

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): HouseCaseLabel? {
            jsonObject ?: return null

            val label = jsonObject.optString("house_case_label")
            val labelContentList = HouseCaseLabelContentList.buildFromJson(jsonObject.optJSONArray("house_case_label_contents"))
            val budget = jsonObject.optString("budget")
            val houseType = jsonObject.optString("house_type")
            val address = jsonObject.optString("address")
            val area = jsonObject.optString("area")
            val style = jsonObject.optString("house_style")
            val decorateType = jsonObject.optString("decorate_type")

            return HouseCaseLabel(label, labelContentList, budget, houseType, address, area, style, decorateType)
        }
    }

    class HouseCaseLabelCreator : Parcelable.Creator<HouseCaseLabel> {
        override fun createFromParcel(source: Parcel): HouseCaseLabel {
            val label = source.readString()
            // The content list is written as one serialized object by writeToParcel and read back
            // the same way. The nullable cast keeps null when no list was written.
            val labelContent = source.readSerializable() as HouseCaseLabelContentList?
            val budget = source.readString()
            val type = source.readString()
            val address = source.readString()
            val area = source.readString()
            val style = source.readString()
            val decorateType = source.readString()
            // This value is read to keep the remaining reads aligned with the write order. init
            // then replaces it with a summary recomputed from the fields above.
            val info = source.readString()
            return HouseCaseLabel(label, labelContent, budget, type, address, area, style, decorateType, info)
        }

        override fun newArray(size: Int): Array<HouseCaseLabel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(houseCaseLabel)
        parcel.writeSerializable(houseCaseLabelContentList)
        parcel.writeString(houseBudget)
        parcel.writeString(houseType)
        parcel.writeString(houseAddress)
        parcel.writeString(houseArea)
        parcel.writeString(houseStyle)
        parcel.writeString(houseDecorateType)
        parcel.writeString(homeFeedLabelInfo)
    }
}
