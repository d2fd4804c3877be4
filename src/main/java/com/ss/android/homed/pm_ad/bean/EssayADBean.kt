/*
 * Essay feed ad filled by fillADBean4Essay from a JSONObject or a JSON string, then read through
 * IEssayADBean getters. Most getters return a field as is. The image getters derive their values
 * from the first entry of mImageList, and getDate is computed at call time. isLegal needs a
 * non-blank id.
 */
package com.ss.android.homed.pm_ad.bean

import com.ss.android.homed.pi_basemodel.ad.IADTagList
import com.ss.android.homed.pi_basemodel.ad.IEssayADBean
import com.ss.android.homed.pm_ad.fillADBean4Essay
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class EssayADBean : IEssayADBean {
    var mId: String? = null
    var mTitle: String? = null
    var mSource: String? = null
    var mAvatarUrl: String? = null
    var mImageList: Array<ADImage?>? = null
    var mLabel: String? = null
    var mADTagList: IADTagList? = null
    var mButtonText: String? = null
    var mOpenUrlButtonText: String? = null
    var mLogExtra: String? = null
    var mTrackUrlList: Array<String>? = null
    var mClickTrackUrlList: Array<String>? = null
    var mWebUrl: String? = null
    var mOpenUrl: String? = null
    var mFormUrl: String? = null
    var mFormWidth: Int = 0
    var mFormHeight: Int = 0
    var mType: String? = null
    var mWebTitle: String? = null

    /**
     * A null object leaves every field at its default, so isLegal is false.
     */
    constructor(jsonObject: JSONObject?) {
        jsonObject?.let { it.fillADBean4Essay(this) }
    }

    constructor(jsonObject: String?) {
        // Only the parse is inside the try: a null or malformed string yields null and no fill,
        // while errors thrown by the fill itself are not caught here.
        val jsonObj = try {
            jsonObject?.let { jsonObjStr -> JSONObject(jsonObjStr) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        jsonObj?.let { it.fillADBean4Essay(this) }
    }

    override fun getImageUrl(): String? {
        return mImageList?.getOrNull(0)?.mUrl
    }

    override fun getImageRadio(): Double {
        mImageList?.let {
            // Width divided by height of the first image, for example 1200 by 800 gives 1.5. A
            // null list, a missing first image or a zero height gives 0.0.
            val image = it.getOrNull(0)
            if (image != null) {
                // Double division does not throw: a zero height gives Infinity or NaN, which
                // isFinite rejects.
                val ratio = image.mWidth.toDouble() / image.mHeight.toDouble()
                if (ratio.isFinite()) return ratio
            }
        }
        return 0.0
    }

    /**
     * The current day is formatted on every call rather than a date from the JSON; ADComment uses
     * month-day instead.
     */
    override fun getDate(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())

    override fun getId() = mId

    override fun getType() = mType

    override fun getTrackUrlList() = mTrackUrlList

    override fun getClickTrackUrlList() = mClickTrackUrlList

    override fun getWebUrl() = mWebUrl

    override fun getWebTitle() = mWebTitle

    override fun getOpenUrl() = mOpenUrl

    override fun getLogExtra() = mLogExtra

    override fun isLegal(): Boolean = !mId.isNullOrBlank()

    override fun getAvatarUrl(): String? = mAvatarUrl

    override fun getTitle(): String? = mTitle

    override fun getSource(): String? = mSource

    override fun getButtonText(): String? = mButtonText

}
