/*
 * Represents the service-score IM message, whose title, evaluation fields, open way and expire
 * time Gson fills from a JSON string under the SerializedName keys. isSameMessage matches a
 * Message by msgType against SERVICE_SCORE, the same value getType returns, and
 * createFromJsonString does the parsing. Each of these three methods first returns PatchProxy's
 * result when it reports support.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import java.io.Serializable

class ServiceScoreMessage : IMessage, Serializable {
    /**
     * These fields have public setters, so any holder can change them after parsing; all are kept
     * as strings, expire_time included, so no numeric or date conversion happens here.
     */
    @SerializedName("title")
    var mTitle: String? = null

    @SerializedName("evaluation_title")
    var mEvaluationTitle: String? = null

    @SerializedName("evaluation_id")
    var mEvaluationId: String? = null

    @SerializedName("evaluation_type")
    var mServiceScoreType: String? = null

    @SerializedName("open_way")
    var mOpenWay: String? = null

    @SerializedName("expire_time")
    var mExpireTime: String? = null

    override fun getType(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44327)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return IMMessageType.SERVICE_SCORE.mType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isSameMessage(message: Message?): Boolean {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 44324)
            if (patchResult.isSupported) {
                return patchResult.result as Boolean
            }
            // A null message compares null with the type value and yields false.
            return message?.msgType == IMMessageType.SERVICE_SCORE.mType
        }

        @JvmStatic
        fun createFromJsonString(jsonString: String?): ServiceScoreMessage? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonString), this, changeQuickRedirect, false, 44325)
            if (patchResult.isSupported) {
                return patchResult.result as ServiceScoreMessage?
            }
            // Null or blank input, and any JSON that Gson rejects, give null rather than an
            // exception.
            return if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    Gson().fromJson<ServiceScoreMessage>(jsonString, ServiceScoreMessage::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

    }
}
