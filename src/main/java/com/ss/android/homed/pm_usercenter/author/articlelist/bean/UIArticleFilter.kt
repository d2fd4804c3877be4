/*
 * Holds one filter option and writes it to a Parcel as three strings followed by the checked flag
 * as an int. The nested creator reads those four values back in the same order to rebuild the
 * option. Both the write path and the read path first call the hotfix PatchProxy. When it reports
 * the call as supported, its result is used and the normal path is skipped.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class UIArticleFilter(
    override val mFilterName: String?,
    override val mFilterParamName: String?,
    override val mFilterParamValue: String?,
    override var mChecked: Boolean
) : IUIArticleFilter, Parcelable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<UIArticleFilter> = UIArticleFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 51210).isSupported) {
            return
        }
        parcel.writeString(mFilterName)
        parcel.writeString(mFilterParamName)
        parcel.writeString(mFilterParamValue)
        // The flag is stored as an int, true as 1 and false as 0, and readFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (mChecked) 1 else 0)
    }

    class UIArticleFilterCreator: Parcelable.Creator<UIArticleFilter> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel?): UIArticleFilter {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<out UIArticleFilter?> {
            return createArray(size)
        }

        fun readFromParcel(parcel: Parcel?): UIArticleFilter {
            val result = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 51201)
            if(result.isSupported){
                return result.result as UIArticleFilter
            }
            // The Creator signature accepts a null parcel, but this assertion throws a
            // NullPointerException if one arrives.
            parcel!!
            // Reads must follow writeToParcel's field order exactly, because swapping either side
            // would put strings into the wrong fields.
            return UIArticleFilter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        fun createArray(size: Int): Array<out UIArticleFilter?> {
            // Meets the newArray contract by returning an array of the requested size filled with
            // nulls.
            return arrayOfNulls<UIArticleFilter?>(size)
        }
    }
}
