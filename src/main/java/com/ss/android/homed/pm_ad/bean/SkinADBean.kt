/*
 * Describes a skin advertisement whose private fields Gson fills from the ad_id, external_url,
 * cid, log_extra, rit and is_homed_ad keys. The ISkinADBean getters then read those fields. Only
 * the web URL comes from JSON among the link values. The open URL, type and title are fixed empty
 * strings, and both track lists are null.
 */
package com.ss.android.homed.pm_ad.bean

import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pi_basemodel.ad.ISkinADBean

import java.io.Serializable

class SkinADBean : ISkinADBean, Serializable {

    @SerializedName("ad_id")
    private var mAdId: String? = null
    @SerializedName("external_url")
    private var mExternalUrl: String? = null
    @SerializedName("cid")
    private var mCid: String? = null
    @SerializedName("log_extra")
    private var mLogExtra: String? = null
    @SerializedName("rit")
    private var mRit: String? = null
    /**
     * Nullable, so a response without is_homed_ad leaves it null rather than 0.
     */
    @SerializedName("is_homed_ad")
    private var mIsHomedAd: Int? = null

    override fun getId(): String? {
        return mAdId
    }

    override fun getLogExtra(): String? {
        return mLogExtra
    }

    /**
     * Always null, so callers get no impression or click tracking URLs from this bean.
     */
    override fun getTrackUrlList(): Array<String>? {
        return null
    }

    override fun getClickTrackUrlList(): Array<String>? {
        return null
    }

    override fun getWebUrl(): String? {
        return mExternalUrl
    }

    /**
     * Returns an empty string rather than null, so callers that only null-check will still receive
     * a value.
     */
    override fun getOpenUrl(): String? {
        return ""
    }

    override fun getType(): String? {
        return ""
    }

    override fun getWebTitle(): String? {
        return ""
    }

    override fun getIsHomedAd(): Int? {
        return mIsHomedAd
    }

    override fun getCid(): String? {
        return mCid
    }

    override fun getRit(): String? {
        return mRit
    }

    /**
     * Accepts every instance, even one whose fields were all missing from the JSON.
     */
    override fun isLegal(): Boolean {
        return true
    }
}
