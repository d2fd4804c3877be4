/*
 * Parses a business helper chat message from a JSON string into pre and post text blocks, an A/B
 * flag and a company list. The companion offers two entry points. isMessageType compares a
 * Message's msgType with the HELPER_BUSINESS type. parse hands the raw string to a private
 * factory, whose fromString builds a JSONObject and whose fromJson reads the fields. Every call
 * shares the one factory instance, which keeps no state of its own.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pi_basemodel.query.QueryParams
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType
import org.json.JSONObject

class BusinessHelperMessage {
    var preText: String? = null
    var preAppLog: JSONObject? = null
    var postText: String? = null
    var postQueryParams: QueryParams? = null
    var postAppLog: JSONObject? = null
    var advisoryAbTest: Int = 0
    //公司列表
    var companyList: CompanyList? = null

    companion object {
        @JvmStatic
        fun isMessageType(message: Message?) = factory.isType(message)
        @JvmStatic
        fun parse(string: String?) = factory.fromString(string)

        private val helperType = HelperMessageType.HELPER_BUSINESS.mType
        private val factory = BusinessHelperMessageFactory()
    }
    private class BusinessHelperMessageFactory {
        fun getType() = helperType

        fun fromString(string: String?): BusinessHelperMessage? {
            // Null, empty or whitespace-only input returns null without any attempt to parse.
            if (string.isNullOrBlank()) {
                return null
            }
            // Malformed JSON throws from the JSONObject constructor. The catch turns that, and any
            // exception thrown inside fromJson, into a null result.
            try {
                return fromJson(JSONObject(string))
            } catch (e: Exception) {
            }
            return null
        }

        fun fromJson(obj: JSONObject?): BusinessHelperMessage? {
            if (obj != null) {
                // pre_info and post_info are optional. When either object is absent its fields
                // stay null, whereas an object that is present but has no text gives an empty
                // string.
                var preText: String? = null
                var preAppLog: JSONObject? = null
                var postText: String? = null
                var postQueryParams: QueryParams? = null
                var postAppLog: JSONObject? = null
                val preInfoObject = obj.optJSONObject("pre_info")
                if (preInfoObject != null) {
                    preText = preInfoObject.optString("text")
                    preAppLog = preInfoObject.optJSONObject("app_log")
                }
                val postInfoObject = obj.optJSONObject("post_info")
                if (postInfoObject != null) {
                    postText = postInfoObject.optString("text")
                    postAppLog = postInfoObject.optJSONObject("app_log")
                    postQueryParams = QueryParams.buildFromJson(postInfoObject.optJSONObject("query_params"))
                }
                // optInt yields 0 when advisory_ab_test is missing or not numeric.
                val advisoryAbTest = obj.optInt("advisory_ab_test")
                val companyList = CompanyList.buildFromJson(obj.optJSONArray("company_list"))

                // Only the company list gates success. A message missing both info blocks is still
                // returned if CompanyList.buildFromJson gives a non-null list.
                if (companyList != null) {
                    return BusinessHelperMessage().apply {
                        this.preText = preText
                        this.preAppLog = preAppLog

                        this.postText = postText
                        this.postQueryParams = postQueryParams
                        this.postAppLog = postAppLog

                        this.advisoryAbTest = advisoryAbTest
                        this.companyList = companyList
                    }
                }
            }
            return null
        }

        fun isType(message: Message?): Boolean {
            return (message != null) && (message.msgType == getType())
        }
    }
}
