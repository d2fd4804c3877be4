/*
 * Holds an optional icon and a list of tag strings parsed from JSON, and passes them through a
 * Parcel. buildFromJson returns an object for any non-null JSON, with an empty tag list when
 * tag_list is absent. In the parcel, a 1/0 marker precedes the icon so the creator knows whether
 * icon fields follow.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

data class CoverageImageTag(
    val mIcon: Icon?,
    val mTagList: MutableList<String>?
) : Parcelable, ICacheData {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverageImageTag> = CoverageImageTagCreator()

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): CoverageImageTag? {
            if (jsonObject != null) {
                return CoverageImageTag(
                    Icon.buildFromJson(jsonObject.optJSONObject("icon")),
                    mutableListOf<String>().apply {
                        jsonObject.optJSONArray("tag_list")?.let { array ->
                            for (i in 0 until array.length()) {
                                // getString is used here rather than optString, so a bad entry can
                                // throw a JSONException out of buildFromJson instead of falling
                                // back to a default.
                                add(array.getString(i))
                            }
                        }
                    }
                )
            }
            return null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mIcon != null) {
            // The creator reads this marker first and calls Icon.CREATOR only when the marker is
            // nonzero, which keeps the parcel positions aligned.
            parcel.writeInt(1)
            mIcon.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList records a null list, and createStringArrayList returns null for it, so a
        // null mTagList survives the round trip.
        parcel.writeStringList(mTagList)
    }

    class CoverageImageTagCreator : Parcelable.Creator<CoverageImageTag> {

        override fun createFromParcel(parcel: Parcel): CoverageImageTag {
            return CoverageImageTag(
                when (parcel.readInt()) {
                    0 -> null
                    else -> Icon.CREATOR.createFromParcel(parcel)
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CoverageImageTag?> {
            return arrayOfNulls(size)
        }

    }
}
