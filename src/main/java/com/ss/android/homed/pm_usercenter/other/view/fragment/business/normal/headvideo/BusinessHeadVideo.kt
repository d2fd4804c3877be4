/*
 * Describes a video entry in the business page header as a HeadItem, carrying its id, play state,
 * type and position among items of the same type. Equality and hashing cover all five values,
 * including the mutable playing flag. Each overridden method first lets PatchProxy supply the
 * result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BusinessHeadVideo(val videoId: String,
                        var playing: Boolean,
                        val playOver: Boolean,
                        override val type: Int,
                        private val positionInSameType: Int) : HeadItem {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Copy constructor that takes the source's current playing value, so the copy keeps that state
     * even if the source's playing changes later.
     */
    constructor(video: BusinessHeadVideo) : this(video.videoId,
            video.playing,
            video.playOver,
            video.type,
            video.positionInType)

    override val positionInType: Int get() = positionInSameType

    /**
     * Constant for every instance and independent of the constructor arguments.
     */
    override val layoutKind: Int get() = 2

    /**
     * playing is a var and takes part in both equals and hashCode, so changing it on an instance
     * already stored in a hash-based set or map breaks later lookups for that instance.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 62489)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else this === other || other is BusinessHeadVideo && videoId == other.videoId
                && playing == other.playing && playOver == other.playOver
                && type == other.type && positionInType == other.positionInType
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62488)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var result = videoId.hashCode()
        result = 31 * result + (if (playing) 1 else 0)
        result = 31 * result + (if (playOver) 1 else 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + positionInType.hashCode()
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62493)
        return if (proxy.isSupported) {
            proxy.result as String
        } else "UINormalBusinessHeadVideo(mVideoID=$videoId, mIsPlay=$playing," +
                " mPlayOver=$playOver, mType=$type, mPositionInSameType=${positionInType})"
    }

}
