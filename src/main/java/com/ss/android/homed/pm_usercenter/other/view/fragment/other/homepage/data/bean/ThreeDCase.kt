/*
 * A Feed list whose lookups, removals, size and parcel writing each ask PatchProxy.proxy with this
 * class's changeQuickRedirect first, then fall back to the FeedList behaviour. Parceling carries
 * only a marker. writeToParcel writes the int 1, and ThreeDCaseCreator, exposed as CREATOR, reads
 * that int back and builds a new ThreeDCase. The receiving side therefore gets an empty list, not
 * the feeds or the fields set on the sender.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.FeedList

class ThreeDCase : FeedList() {
    override fun contains(element: Feed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63105)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.contains(element)
    }

    override fun indexOf(element: Feed?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63109)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Feed?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63110)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.lastIndexOf(element)
    }



    override fun remove(element: Feed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 63111)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.remove(element)
    }

    override fun removeAt(index: Int): Feed? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 63106)
        if (result.isSupported) {
            return result.result as Feed?
        }
        return super.removeAt(index)
    }

    /**
     * Writes exactly one int and does not call the superclass, so the parcel holds the marker and
     * nothing else from this list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 63115).isSupported) {
            return
        }
        parcel.writeInt(1)

    }

    override val size: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63116)
            if (result.isSupported) {
                return result.result as Int
            }
            return super.size
        }

    class ThreeDCaseCreator : Parcelable.Creator<ThreeDCase?> {
        override fun createFromParcel(source: Parcel): ThreeDCase? {
            return readFromParcel(source)
        }

        override fun newArray(size: Int): Array<ThreeDCase?> {
            return createArray(size)
        }

        /**
         * Reads the single int written by writeToParcel. Any nonzero value, such as the 1 written
         * there, yields a fresh empty ThreeDCase, and 0 yields null.
         */
        fun readFromParcel(`in`: Parcel): ThreeDCase? {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(`in`),
                this,
                changeQuickRedirect,
                false,
                63103
            )
            if (result.isSupported) {
                return result.result as ThreeDCase?
            }
            return if (`in`.readInt() != 0) ThreeDCase() else null
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        fun createArray(size: Int): Array<ThreeDCase?> {
            return arrayOfNulls<ThreeDCase>(size)
        }

        companion object {
            /**
             * The nested creator has its own redirect field, separate from ThreeDCase's, and only
             * readFromParcel uses it.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The public static CREATOR field that Android's Parcel machinery looks up by name to
         * rebuild ThreeDCase instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThreeDCase?> = ThreeDCaseCreator()
    }
}
