/*
 * Models a card with a name and a description that can be parsed from JSON, written to a Parcel
 * and read back, and treated as ICacheData. buildFromJson is the JSON entry point. It returns null
 * for a null object or a blank name. writeToParcel and ParcelCreator.createFromParcel must keep
 * the same field order, name then desc. writeToParcel, buildFromJson and createFromParcel each
 * consult PatchProxy before their own logic. The outer class and ParcelCreator each have their own
 * changeQuickRedirect.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

data class AvoidTrapCard(val mName: String, val mDesc: String) : Parcelable, ICacheData {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When the patch is supported, nothing is written here, so createFromParcel can only read
        // what the patch wrote.
        if (PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 65369).isSupported) {
            return
        }
        parcel.writeString(mName)
        parcel.writeString(mDesc)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<AvoidTrapCard> = ParcelCreator()

        @JvmStatic
        fun buildFromJson(`object`: JSONObject?): AvoidTrapCard? {
            // Here `this` is the companion object, but the redirect passed is the outer class's
            // static field.
            val result = PatchProxy.proxy(arrayOf<Any?>(`object`), this, AvoidTrapCard.changeQuickRedirect, false, 65361)
            return if (result.isSupported) {
                result.result as AvoidTrapCard?
            } else {
                `object`?.let {
                    // optString gives an empty string for a missing key. A missing name is
                    // therefore rejected by the blank check below, while a missing desc becomes an
                    // empty description. For example, {"name":"  ","desc":"x"} yields null.
                    val name = it.optString("name")
                    val desc = it.optString("desc")
                    if (!name.isNullOrBlank()) {
                        AvoidTrapCard(name, desc)
                    } else null
                }
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<AvoidTrapCard> {

        override fun createFromParcel(parcel: Parcel): AvoidTrapCard {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, AvoidTrapCard.ParcelCreator.changeQuickRedirect, false, 65362)
            return if (result.isSupported) {
                result.result as AvoidTrapCard
            } else {
                // The strings are read in the order writeToParcel wrote them, name then desc. The
                // !! throws NullPointerException if a null string is read.
                AvoidTrapCard(parcel.readString()!!, parcel.readString()!!)
            }
        }

        override fun newArray(size: Int): Array<AvoidTrapCard?> {
            return arrayOfNulls(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
