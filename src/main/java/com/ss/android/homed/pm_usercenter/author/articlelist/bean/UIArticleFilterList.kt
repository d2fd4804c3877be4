/*
 * Wraps a list of filter options and delegates every List method to it. It adds max-line and
 * max-selected values, which default to Int.MAX_VALUE and 1. It is written to a Parcel as the item
 * count, then each item through writeParcelable, then the two ints, and the creator reads them
 * back in that order. Both directions first consult PatchProxy and return its result when it
 * reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class UIArticleFilterList (private val mList: List<IUIArticleFilter>, override val mMaxLine: Int = Int.MAX_VALUE, override val mMaxSelected: Int = 1) : IUIArticleFilterList, List<IUIArticleFilter> by mList {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<UIArticleFilterList> = UIArticleFilterListCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 51245).isSupported) {
            return
        }
        mList.let {
            parcel.writeInt(it.size)
            for (item in it) {
                // writeParcelable records each item's class name alongside its data, so
                // readParcelable can find that class's CREATOR when reading.
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeInt(mMaxLine)
        parcel.writeInt(mMaxSelected)
    }

    class UIArticleFilterListCreator: Parcelable.Creator<UIArticleFilterList> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel?): UIArticleFilterList {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<out UIArticleFilterList?> {
            return createArray(size)
        }

        fun readFromParcel(parcel: Parcel?): UIArticleFilterList {
            val result = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 51212)
            if(result.isSupported){
                return result.result as UIArticleFilterList
            }
            parcel!!.let {
                val count = it.readInt()
                val list: MutableList<IUIArticleFilter> = mutableListOf()
                // Runs once per written item, so a count of 3 gives three iterations, and a count
                // of zero or less leaves the list empty.
                for(i in count downTo 1){
                    // The class loader lets readParcelable resolve each item's recorded class, and
                    // the assertion throws if it returns null.
                    list.add(it.readParcelable<IUIArticleFilter>(UIArticleFilterList::class.java.classLoader)!!)
                }

                // Kotlin evaluates arguments left to right, so the first readInt fills mMaxLine
                // and the second fills mMaxSelected, matching the write order.
                return UIArticleFilterList(list, it.readInt(), it.readInt())
            }
        }

        fun createArray(size: Int): Array<out UIArticleFilterList?> {
            return arrayOfNulls<UIArticleFilterList?>(size)
        }
    }
}
