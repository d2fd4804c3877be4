/*
 * Holds one label's type, text, link and optional image and arrow, filled either from JSON or from
 * a Parcel. buildFromJson sets only the type, text and display URL, so labelImage and labelArrow
 * stay null on that path. The Parcel path carries all five fields in a fixed order. Each parse and
 * write entry point checks PatchProxy first and returns its result when the call is supported.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

class LabelContent @JvmOverloads constructor(

    var labelType: Int = LABEL_TYPE_NO_URL,

    //标签内容
    var labelText: String? = null,

    var labelDisplayUrl: String? = null,

    //标签内图标
    var labelImage: String? = null,

    //标签箭头
    var labelArrow: String? = null

) : Parcelable, ICacheData {

    companion object {

        // Hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These are the values compared against labelType; the constructor defaults to
         * LABEL_TYPE_NO_URL.
         */
        const val LABEL_TYPE_URL = 1
        const val LABEL_TYPE_NO_URL = 2
        const val LABEL_TYPE_INTEREST = 3
        const val LABEL_TYPE_CASE = 4

        @JvmField
        val CREATOR: Parcelable.Creator<LabelContent> = ParcelCreator()

        @JvmStatic
        fun buildFromJson(obj: JSONObject?): LabelContent? {
            val result = PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 65516)
            if (result.isSupported) {
                return result.result as LabelContent?
            }
            var labelContent: LabelContent? = null
            // A missing label_type gives 0 from optInt, not the constructor default, and missing
            // text keys give empty strings. A null object returns null.
            obj?.let {
                labelContent = LabelContent(
                    it.optInt("label_type"),
                    it.optString("label_text"),
                    it.optString("label_display_url")
                )
            }
            return labelContent
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(parcel, flags),
                this,
                changeQuickRedirect,
                false,
                65519
            ).isSupported
        ) return
        // Written as the type, then four strings. readLabelContent passes them positionally to the
        // constructor, so both orders must change together.
        parcel.writeInt(labelType)
        parcel.writeString(labelText)
        parcel.writeString(labelDisplayUrl)
        parcel.writeString(labelImage)
        parcel.writeString(labelArrow)
    }

    class ParcelCreator : Parcelable.Creator<LabelContent> {

        override fun createFromParcel(parcel: Parcel): LabelContent {
            return readLabelContent(
                parcel
            )
        }

        override fun newArray(size: Int): Array<LabelContent?> {
            return newLabelContentArray(
                size
            )
        }

        fun newLabelContentArray(size: Int): Array<LabelContent?> {
            return arrayOfNulls(size)
        }

        fun readLabelContent(parcel: Parcel): LabelContent {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 65517)
            return if (result.isSupported) {
                result.result as LabelContent
            } else {
                // The five positional arguments map, in order, to labelType, labelText,
                // labelDisplayUrl, labelImage and labelArrow.
                LabelContent(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
