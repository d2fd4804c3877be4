/*
 * Carries a source reference made of a group id, title and display URL, parsed from JSON or moved
 * through a Parcel. As a data class, its equality and hashing use these three mutable fields.
 * Changing one after the instance is stored in a hash set or map therefore changes its hash. Each
 * parse and write entry point consults PatchProxy first and uses its result when the call is
 * supported.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

data class OriginInfo @JvmOverloads constructor(
    var groupId: String? = null,
    var title: String? = null,
    var displayUrl: String? = null
) : Parcelable, ICacheData {

    companion object {
        // Hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<OriginInfo> = ParcelCreator()

        @JvmStatic
        fun buildFromJson(obj: JSONObject?): OriginInfo? {
            val result = PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 65524)
            if (result.isSupported) {
                return result.result as OriginInfo?
            }
            var originInfo: OriginInfo? = null
            // Missing keys become empty strings through optString, so a parsed instance has no
            // null fields. A null object gives null.
            obj?.let {
                originInfo = OriginInfo(
                        it.optString("group_id"),
                        it.optString("title"),
                        it.optString("display_url")
                )
            }
            return originInfo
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
                65531
            ).isSupported
        ) return
        // Three strings in group id, title, display URL order. readOriginInfo reads them back
        // positionally in that same order.
        parcel.writeString(groupId)
        parcel.writeString(title)
        parcel.writeString(displayUrl)
    }

    class ParcelCreator : Parcelable.Creator<OriginInfo> {

        override fun createFromParcel(parcel: Parcel): OriginInfo {
            return readOriginInfo(
                parcel
            )
        }

        override fun newArray(size: Int): Array<OriginInfo?> {
            return newOriginInfoArray(
                size
            )
        }

        fun newOriginInfoArray(size: Int): Array<OriginInfo?> {
            return arrayOfNulls(size)
        }

        fun readOriginInfo(parcel: Parcel): OriginInfo {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 65525)
            return if (result.isSupported) {
                result.result as OriginInfo
            } else {
                OriginInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }

        /**
         * A separate redirect field for the creator's own proxied method.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
