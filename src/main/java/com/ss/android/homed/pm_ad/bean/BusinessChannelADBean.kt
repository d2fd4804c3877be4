/*
 * Business channel ad built from a JSON string by fillADBean4BusinessChannel; only the id and log
 * extra carry data, and every other getter returns null.
 */
package com.ss.android.homed.pm_ad.bean

import com.ss.android.homed.pi_basemodel.ad.IBusinessChannelADBean
import com.ss.android.homed.pm_ad.fillADBean4BusinessChannel
import org.json.JSONObject

class BusinessChannelADBean: IBusinessChannelADBean {
    var mId: String? = null
    var mLogExtra: String? = null


    constructor(jsonString: String?) {
        // Null or blank input leaves mId null, so isLegal reports false.
        if (jsonString.isNullOrBlank()) {
            return
        }
        try {
            val jsonObj = JSONObject(jsonString)
            jsonObj.fillADBean4BusinessChannel(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getId(): String? =mId

    override fun getType(): String?=null

    override fun getTrackUrlList(): Array<String>? =null

    override fun getClickTrackUrlList(): Array<String>? =null

    override fun getOpenUrl(): String? =null

    override fun getWebTitle(): String? =null

    override fun getWebUrl(): String?=null

    override fun getLogExtra(): String? =mLogExtra

    override fun isLegal(): Boolean =!mId.isNullOrBlank()

}
