/*
 * Wraps a shop distance string as a Parcelable marked as ICacheData. writeToParcel stores the
 * single string, and ShopInfoCreator, reached through CREATOR, rebuilds a ShopInfo from it. Both
 * paths first consult PatchProxy.proxy and skip their own work when it reports support.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 * There is no equals override, so instances compare by identity even when their distances match.
 */
class ShopInfo(val mDistance: String?) : Parcelable, ICacheData {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 65554).isSupported) {
            return
        }
        // A null distance is written and read back as null. This is the only value in the parcel,
        // matching the single readString in readFromParcel.
        dest.writeString(mDistance)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfo> = ShopInfoCreator()
    }

    class ShopInfoCreator : Parcelable.Creator<ShopInfo> {
        override fun createFromParcel(parcel: Parcel): ShopInfo {
            return readFromParcel(parcel)
        }

        /**
         * Returns an array of size slots, all null, for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<ShopInfo?> {
            return createArray(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun readFromParcel(parcel: Parcel): ShopInfo {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 65553)
            if (result.isSupported) {
                return result.result as ShopInfo
            }
            return ShopInfo(parcel.readString())
        }

        fun createArray(size: Int): Array<ShopInfo?> {
            return arrayOfNulls(size)
        }

    }


}
