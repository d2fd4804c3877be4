/*
 * Holds a primary label and a list of further labels and passes them through a Parcel.
 * writeToParcel and HonorTagCreator must keep the same order: the string first, then the list.
 * Either value may be null, since writeString and writeStringList record null and the matching
 * reads return it.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.homed.cache.ICacheData

/**
 * 描述: 达人信息
 */
class HonorTag(
        val mPrimaryLabel: String?,
        val mOtherLabelList: List<String>?
) : Parcelable, ICacheData {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HonorTag> = HonorTagCreator()
    }

    class HonorTagCreator : Parcelable.Creator<HonorTag> {

        override fun createFromParcel(parcel: Parcel): HonorTag {
            return HonorTag(
                    parcel.readString(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<HonorTag?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mPrimaryLabel)
        parcel.writeStringList(mOtherLabelList)
    }
}
