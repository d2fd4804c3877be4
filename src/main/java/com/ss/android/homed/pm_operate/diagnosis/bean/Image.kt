/*
 * Image model that implements ICacheData, IImage and ImageSource. parseImage builds it from JSON,
 * it travels between components as a Parcelable, and equals compares it field by field.
 * writeToParcel and ImageCreator.readImage must stay in step: readImage expects the leading int
 * marker and then the same fields in the same order, so adding, removing or reordering a field
 * means changing both. Of the overridden getters, only getUrl computes its value, through
 * ImageUrlHelper.buildUrlFromBean; the rest return a field or a constant. Each patched method asks
 * PatchProxy.proxy first and returns early when it reports support.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData
import com.ss.android.homed.pi_basemodel.IImage
import com.evsaria.android.utils.common.ImageUrlUtil.ImageSource
import com.evsaria.android.utils.image.ImageUrlHelper

import org.json.JSONObject

class Image : ICacheData, IImage, ImageSource {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null for null json, and also when width or height is not positive or uri is
         * empty. optInt gives 0 and optString gives an empty string for missing keys, so a missing
         * size or uri also gives null. For example, uri "a" with width 100 and height 0 fails the
         * check, while width 100 and height 50 passes.
         */
        fun parseImage(json: JSONObject?): Image? {
            var patchRes = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 49585)
            if (patchRes.isSupported) {
                return patchRes.result as Image?
            }

            json?.let {
                val url = json.optString("url")
                val uri = json.optString("uri")
                val width = json.optInt("width")
                val height = json.optInt("height")
                val dynamicUrl = json.optString("dynamic_url")
                val dynamicBackUrl = json.optString("dynamic_backup_url")
                val watermarkUrl = json.optString("watermark_url")
                if (width > 0 && height > 0 && !TextUtils.isEmpty(uri)) {
                    // Only url, uri, the two sizes and the three dynamic and watermark URLs are
                    // copied. Every other field keeps its default of null, 0 or false.
                    val image = Image()
                    image.mUrl = url
                    image.mUri = uri
                    image.mWidth = width
                    image.mHeight = height
                    image.mDynamicUrl = dynamicUrl
                    image.mBackupDynamicUrl = dynamicBackUrl
                    image.mWatermarkUrl = watermarkUrl
                    return image
                }
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }

    var mId: String? = null

    var mType: String? = null

    /**
     * Changed through setUserFavor. Because equals compares it, toggling favour changes equality
     * with another Image.
     */
    var mUserFavor = false

    var mHeight = 0

    var mWidth = 0

    var mUri: String? = null

    var mUrl: String? = null

    var mUrlList: String? = null

    var mDynamicUrl: String? = null

    var mBackupDynamicUrl: String? = null

    var mWatermarkUrl: String? = null

    var mDesc: String? = null

    var mScheme: String? = null
    var mPosition = 0

    var mCdnHosts: Array<String>? = null

    var mWaterMark: String? = null

    var mWaterMarkOpen: Boolean = false

    var mSubAbstract: String? = null

    var mUserInfo: UserInfo? = null

    var mDiggCount: Int = 0
    var mUserDigg: Int = 0

    override fun getId(): String? {
        return mId
    }

    override fun getType(): String? {
        return mType
    }

    /**
     * Constant false; no field backs it.
     */
    override fun isAnniversary(): Boolean {
        return false
    }

    override fun isUserFavor(): Boolean {
        return mUserFavor
    }

    override fun getHeight(): Int {
        return mHeight
    }

    override fun getWidth(): Int {
        return mWidth
    }


    override fun getUri(): String? {
        return mUri
    }

    /**
     * The stored mUrl is not returned as is. buildUrlFromBean receives this image as its source
     * together with mUrl, so read mUrl directly when the parsed value is needed.
     */
    override fun getUrl(): String? {
        var patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49589)
        if (patchRes.isSupported) {
            return patchRes.result as String?
        }

        return ImageUrlHelper.buildUrlFromBean(this, mUrl)
    }

    override fun getUrlList(): String? {
        return mUrlList
    }

    override fun getDynamicUrl(): String? {
        return mDynamicUrl
    }

    override fun getBackupDynamicUrl(): String? {
        return mBackupDynamicUrl
    }

    override fun getWatermarkUrl(): String? {
        return mWatermarkUrl
    }

    override fun getDesc(): String? {
        return mDesc
    }

    /**
     * Constant null; no field backs it.
     */
    override fun getJumpTip(): String? {
        return null
    }

    override fun setUserFavor(favor: Boolean) {
        mUserFavor = favor
    }

    override fun getPosition(): Int {
        return mPosition
    }

    fun getWaterMark(): String? {
        return null
    }

    fun isWaterMarkOpen(): Boolean {
        return mWaterMarkOpen
    }

    override fun getCdnHosts(): Array<String>? {
        return mCdnHosts
    }

    /**
     * Two Images are equal only when they have the same runtime class and every compared field
     * matches. Two nullable strings match when both are null or when they are equal. mUserInfo is
     * compared with ==, which calls UserInfo.equals.
     */
    override fun equals(o: Any?): Boolean {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 49587)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }

        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        // o was already checked to be non-null and of this class, so the !! in each branch of the
        // next line cannot throw. The later checks use image without !!.
        val image = o as Image?
        if (if (mId != null) mId != image!!.mId else image!!.mId != null) return false
        if (if (mType != null) mType != image.mType else image.mType != null) return false
        if (mUserFavor != image.mUserFavor) return false
        if (mHeight != image.mHeight) return false
        if (mWidth != image.mWidth) return false
        if (if (mUri != null) mUri != image.mUri else image.mUri != null) return false
        if (if (mUrl != null) mUrl != image.mUrl else image.mUrl != null) return false
        if (if (mUrlList != null) mUrlList != image.mUrlList else image.mUrlList != null) return false
        if (if (mDynamicUrl != null) mDynamicUrl != image.mDynamicUrl else image.mDynamicUrl != null) {
            return false
        }
        if (if (mBackupDynamicUrl != null) mBackupDynamicUrl != image.mBackupDynamicUrl else image.mBackupDynamicUrl != null) {
            return false
        }
        if (if (mWatermarkUrl != null) mWatermarkUrl != image.mWatermarkUrl else image.mWatermarkUrl != null) {
            return false
        }
        if (if (mDesc != null) mDesc != image.mDesc else image.mDesc != null) return false
        if (if (mScheme != null) mScheme != image.mScheme else image.mScheme != null) return false
        if (mPosition != image.mPosition) return false
        if (if (mWaterMark != null) mWaterMark != image.mWaterMark else image.mWaterMark != null) return false
        if (mWaterMarkOpen != image.mWaterMarkOpen) return false
        if (if (mSubAbstract != null) mSubAbstract != image.mSubAbstract else image.mSubAbstract != null) return false
        if (mUserInfo != image.mUserInfo) return false
        if (mDiggCount != image.mDiggCount) return false
        return mUserDigg == image.mUserDigg

    }

    /**
     * 0 means the parcelled content has no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When the proxy reports support, nothing is written, not even the marker, so readImage on
        // such a parcel would read whatever follows.
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 49588)
        if (patchRes.isSupported) {
            return
        }

        // The 1 is the non-zero marker that readImage checks. The fields follow it, in the order
        // readImage reads them. mUserInfo is not written.
        dest.writeInt(1)
        dest.writeString(mId)
        dest.writeString(mType)
        // Booleans are written as the ints 1 or 0, and readImage turns any non-zero value back
        // into true.
        dest.writeInt(if (mUserFavor) 1 else 0)
        dest.writeInt(mHeight)
        dest.writeInt(mWidth)
        dest.writeString(mUri)
        dest.writeString(mUrl)
        dest.writeString(mUrlList)
        dest.writeString(mDynamicUrl)
        dest.writeString(mBackupDynamicUrl)
        dest.writeString(mWatermarkUrl)
        dest.writeString(mDesc)
        dest.writeString(mScheme)
        dest.writeInt(mPosition)
        // writeStringArray accepts a null mCdnHosts, and the matching createStringArray in
        // readImage then gives back null.
        dest.writeStringArray(mCdnHosts)
        dest.writeString(mWaterMark)
        dest.writeInt(if (mWaterMarkOpen) 1 else 0)
        dest.writeString(mSubAbstract)
        dest.writeInt(mDiggCount)
        dest.writeInt(mUserDigg)
    }

    /**
     * A nested class, not an inner one, so it holds no Image reference. It has its own
     * changeQuickRedirect, separate from Image's.
     */
    class ImageCreator : Parcelable.Creator<Image> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Can return null when the leading marker in the parcel is zero.
         */
        override fun createFromParcel(source: Parcel): Image? {
            return readImage(source)
        }

        override fun newArray(size: Int): Array<Image?> {
            return createImageArray(size)
        }

        fun readImage(source: Parcel): Image? {
            // A supported proxy result is returned without reading from source, so the parcel
            // position stays where it was.
            var patchRes = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 49586)
            if (patchRes.isSupported) {
                return patchRes.result as Image?
            }

            // Any non-zero int gives a new Image filled from the fields that follow it. Zero gives
            // null and consumes only that int.
            return if (source.readInt() != 0) Image().apply {
                mId = source.readString()
                mType = source.readString()
                mUserFavor = source.readInt() != 0
                mHeight = source.readInt()
                mWidth = source.readInt()
                mUri = source.readString()
                mUrl = source.readString()
                mUrlList = source.readString()
                mDynamicUrl = source.readString()
                mBackupDynamicUrl = source.readString()
                mWatermarkUrl = source.readString()
                mDesc = source.readString()
                mScheme = source.readString()
                mPosition = source.readInt()
                mCdnHosts = source.createStringArray()
                mWaterMark = source.readString()
                mWaterMarkOpen = source.readInt() != 0
                mSubAbstract = source.readString()
                mDiggCount = source.readInt()
                mUserDigg = source.readInt()
            } else null
        }

        /**
         * Every slot starts as null. A negative size throws NegativeArraySizeException.
         */
        fun createImageArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
