/*
 * Describes an image by its size and location, built from a JSON object or restored from a Parcel.
 * buildFromJson and writeToParcel handle the same four fields, and ParcelCreator reads them back
 * in the order writeToParcel wrote them. Each of these entry points first checks PatchProxy and
 * returns its result when the call is supported.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

data class Icon(val mHeight: Int, val mUri: String?, val mUrl: String?, val mWidth: Int) : Parcelable,
    ICacheData {

    companion object {

        // Hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = ParcelCreator()

        @JvmStatic
        fun buildFromJson(obj: JSONObject?): Icon? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(obj),
                this,
                changeQuickRedirect,
                false,
                65494
            )
            if (result.isSupported) {
                return result.result as Icon?
            }
            // Missing keys do not fail. optInt gives 0 and optString gives an empty string, so
            // from JSON the height and width read 0 and the strings are non-null.
            if (null != obj) {
                return Icon(
                    obj.optInt("height"),
                    obj.optString("uri"),
                    obj.optString("url"),
                    obj.optInt("width")
                )
            }
            return null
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
                65501
            ).isSupported
        ) return
        // The order here is height, uri, url, width. readIcon must read in the same order, or
        // values land in the wrong fields.
        parcel.writeInt(mHeight)
        parcel.writeString(mUri)
        parcel.writeString(mUrl)
        parcel.writeInt(mWidth)
    }

    class ParcelCreator : Parcelable.Creator<Icon> {

        override fun createFromParcel(parcel: Parcel): Icon {
            return readIcon(
                parcel
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return newIconArray(
                size
            )
        }

        fun newIconArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }

        fun readIcon(parcel: Parcel): Icon {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 65495)
            return if (result.isSupported) {
                result.result as Icon
            } else {
                Icon(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }
        }

        /**
         * This creator has its own redirect field, separate from the one in Icon's companion.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
