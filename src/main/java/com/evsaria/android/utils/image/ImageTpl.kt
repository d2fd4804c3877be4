/*
 * Holds an image template string and a format behind read-only accessors, and can be passed as a
 * Parcelable or Java-serialized. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.evsaria.android.utils.image

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ImageTpl(
    private val mImageXTpl: String,
    private val mFormat: String
): Parcelable,Serializable{
    val imageXTpl: String
        get() = mImageXTpl

    val format: String
        get() = mFormat

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mImageXTpl)
        parcel.writeString(mFormat)
    }

    companion object CREATOR : Parcelable.Creator<ImageTpl> {
        override fun createFromParcel(parcel: Parcel): ImageTpl {
            // Reads the template and then the format, mirroring writeToParcel; the !! assumes
            // neither string was written as null.
            return ImageTpl(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageTpl?> {
            return arrayOfNulls(size)
        }
    }
}
