/*
 * Carries three nullable hint texts, keyed to low, middle and high scores, and makes them
 * Parcelable as an ICommentHintList. writeToParcel writes the strings in low, middle, high order,
 * and CommentHintListCreator reads them back in the same order. Because the Parcel stores no
 * names, both sides must change together. Both calls first offer their arguments to
 * PatchProxy.proxy, and a supported result replaces the normal work.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentHintList

class CommentHintList(
        override val mLowScoreText: String?,
        override val mMiddleScoreText: String?,
        override val mHighScoreText: String?,
) : ICommentHintList {

    class CommentHintListCreator : Parcelable.Creator<CommentHintList> {
        override fun createFromParcel(parcel: Parcel): CommentHintList {
            val proxy = PatchProxy.proxy(arrayOf(parcel), this,
                    changeQuickRedirect, false, 52393)
            if (proxy.isSupported) {
                return proxy.result as CommentHintList
            }
            // Kotlin evaluates arguments left to right, so the three readString calls line up with
            // the low, middle, high write order. A string written as null reads back as null.
            with(parcel) {
                return CommentHintList(
                        readString(), readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<CommentHintList?> {
            return arrayOfNulls(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val proxy = PatchProxy.proxy(arrayOf(parcel, Integer.valueOf(flags)), this,
                changeQuickRedirect, false, 52394)
        // When patched, nothing is written here, so any matching createFromParcel must read
        // whatever the patch wrote instead.
        if (proxy.isSupported) {
            return
        }
        parcel.also {
            it.writeString(mLowScoreText)
            it.writeString(mMiddleScoreText)
            it.writeString(mHighScoreText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentHintList> = CommentHintListCreator()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
