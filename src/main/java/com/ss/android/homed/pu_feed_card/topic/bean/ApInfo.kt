/*
 * Holds a topic id, topic name, user id and count as an immutable value that can be written to an
 * Android Parcel and rebuilt from one. writeToParcel and the nested creator's readFromParcel must
 * use the same field order. toString, writeToParcel and readFromParcel first pass their call to
 * PatchProxy.proxy and return the proxy's result whenever it reports isSupported.
 */
package com.ss.android.homed.pu_feed_card.topic.bean

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class ApInfo(
    val topicId: Int,
    val topicName: String?,
    val uid: Long,
    val num: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApInfo> = ApInfoCreator()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            68637
        )
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "ApInfo(topicId=$topicId, topicName='$topicName', uid=$uid, num=$num)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf(parcel, flags),
                this,
                changeQuickRedirect,
                false,
                68638
            ).isSupported
        ) {
            return
        }
        // Writes int, string, long and int in declaration order. readFromParcel reads them back in
        // exactly this order, so adding or reordering a field means changing both.
        ApInfo@ parcel.apply {
            writeInt(ApInfo@ topicId)
            writeString(ApInfo@ topicName)
            writeLong(ApInfo@ uid)
            writeInt(ApInfo@ num)
        }
    }

    class ApInfoCreator : Parcelable.Creator<ApInfo> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel): ApInfo? = readFromParcel(parcel)

        override fun newArray(size: Int): Array<ApInfo?> = createArray(size)

        /**
         * Reads the values by position, so the constructor arguments must follow the write order;
         * a null topicName survives the round trip because writeString and readString carry nulls.
         */
        fun readFromParcel(parcel: Parcel): ApInfo? {
            val patchResult = PatchProxy.proxy(
                arrayOf(parcel),
                this,
                changeQuickRedirect,
                false,
                68633
            )
            if (patchResult.isSupported) {
                return patchResult.result as ApInfo?
            }
            return parcel.run {
                ApInfo(
                    readInt(),
                    readString(),
                    readLong(),
                    readInt()
                )
            }
        }

        fun createArray(size: Int): Array<ApInfo?> = arrayOfNulls(size)
    }
}
