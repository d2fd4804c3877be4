/*
 * Carries a resource id and type that can pass through a Parcel and is marked as ICacheData.
 * writeToParcel writes the two strings, and the nested creator behind CREATOR reads them back in
 * the same order to rebuild an instance.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 * There is no equals or hashCode override, so two instances with the same id and type still
 * compare by identity.
 */
class ResourceInfo(val mResourceID: String?, val mResourceType: String?) : Parcelable, ICacheData {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 65545).isSupported) {
            return
        }
        // The write order here must match readFromParcel, which reads the id first and the type
        // second.
        dest.run {
            writeString(mResourceID)
            writeString(mResourceType)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<ResourceInfo> = ResourceInfoCreator()

    }

    class ResourceInfoCreator : Parcelable.Creator<ResourceInfo> {
        override fun createFromParcel(parcel: Parcel): ResourceInfo {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ResourceInfo?> {
            return createArray(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun readFromParcel(parcel: Parcel): ResourceInfo {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 65544)
            if (result.isSupported) {
                return result.result as ResourceInfo
            }
            // Kotlin evaluates arguments left to right, so the first readString becomes
            // mResourceID. Swapping either the writes or these arguments would swap the two
            // fields.
            return ResourceInfo(parcel.readString(), parcel.readString())
        }

        fun createArray(size: Int): Array<ResourceInfo?> {
            return arrayOfNulls(size)
        }

    }

}
