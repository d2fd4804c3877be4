/*
 * Describes one label entry of a house case, with required text and optional display, image and
 * arrow URLs. It can be built from a JSON object or from a Parcel, and it is written back to a
 * Parcel in the same field order.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import java.io.Serializable

data class HouseCaseLabelContent(
    val labelText: String,
    val labelDisplayUrl: String?,
    val labelImageUrl: String?,
    val labelArrowUrl: String?
) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HouseCaseLabelContent> = HouseCaseLabelContentCreator()

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): HouseCaseLabelContent? {
            jsonObject ?: return null
            // optString yields an empty string for a missing key, so a missing label_text reaches
            // the blank check below and the method returns null.
            val text = jsonObject.optString("label_text")
            val displayUrl = jsonObject.optString("label_display_url")
            val image = jsonObject.optString("label_image")
            val arrow = jsonObject.optString("label_arrow")

            // A label without text is dropped
            if (text.isNullOrBlank()) {
                return null
            }

            return HouseCaseLabelContent(text, displayUrl, image, arrow)
        }
    }

    class HouseCaseLabelContentCreator : Parcelable.Creator<HouseCaseLabelContent> {
        override fun createFromParcel(source: Parcel): HouseCaseLabelContent {
            // writeToParcel writes the non-null labelText first, so this first read is expected to
            // be present. All reads must follow the write order below.
            val text = source.readString()!!
            val displayUrl = source.readString()
            val image = source.readString()
            val arrow = source.readString()
            return HouseCaseLabelContent(text, displayUrl, image, arrow)
        }

        override fun newArray(size: Int): Array<HouseCaseLabelContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelText)
        parcel.writeString(labelDisplayUrl)
        parcel.writeString(labelImageUrl)
        parcel.writeString(labelArrowUrl)
    }
}
