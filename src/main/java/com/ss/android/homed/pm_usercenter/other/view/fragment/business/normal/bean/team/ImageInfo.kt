/*
 * Adapts three nullable image address strings to the IImage interface and lets them travel through
 * an Android Parcel. Only the URL and the two dynamic URLs hold data; every other IImage getter
 * returns a fixed 0, false or null, and favour state is not stored. writeToParcel and CREATOR must
 * agree on field order: url, dynamic url, then backup dynamic url.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.homed.pi_basemodel.IImage
import com.evsaria.android.utils.image.ImageUrlHelper

data class ImageInfo(private val mUrl: String?, private val mDynamicUrl: String?, private val mBackupDynamicUrl: String?) : IImage {

    override fun getPosition(): Int {
        return 0
    }

    override fun isUserFavor(): Boolean {
        return false
    }

    /**
     * The value is ignored, so isUserFavor still returns false after any call.
     */
    override fun setUserFavor(userFavor: Boolean) {
    }

    fun getWaterMark(): String? {
        return null
    }

    fun isWaterMarkOpen(): Boolean {
        return false
    }

    override fun getUrl(): String? {
        // Returns what ImageUrlHelper.buildUrlFromBean produces from this bean and mUrl, not mUrl
        // as passed to the constructor.
        return ImageUrlHelper.buildUrlFromBean(this, mUrl)
    }

    override fun getWidth(): Int {
        return 0
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun getUrlList(): String? {
        return null
    }

    override fun getUri(): String? {
        return null
    }

    override fun getCdnHosts(): Array<String>? {
        return null
    }

    override fun getDynamicUrl(): String? {
        return mDynamicUrl
    }

    override fun getBackupDynamicUrl(): String? {
        return mBackupDynamicUrl
    }

    override fun getType(): String? {
        return null
    }

    override fun getId(): String? {
        return null
    }

    override fun getJumpTip(): String? {
        return null
    }

    override fun getDesc(): String? {
        return null
    }

    override fun isAnniversary(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings are written by position in constructor order, and null values are written
        // too. createFromParcel reads them back in the same positions, so reordering either side
        // would swap the fields.
        parcel.writeString(mUrl)
        parcel.writeString(mDynamicUrl)
        parcel.writeString(mBackupDynamicUrl)
    }

    /**
     * The object is named CREATOR so that Android can find it as the Parcelable creator for
     * ImageInfo.
     */
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Every slot starts as null, which matches the nullable element type.
         */
        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
