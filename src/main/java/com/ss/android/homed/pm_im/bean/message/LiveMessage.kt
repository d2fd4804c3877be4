/*
 * Carries a phone-guide IM message with a title, subtitle, notice, optional rich notice and phone.
 * getType and isGetPhoneGuideMessage both use the B_GET_PHONE_GUIDE type cached in phoneGuideType.
 * fromJsonString parses text into a JSONObject and hands it to fromJson, which copies the five
 * fields. Each companion function returns PatchProxy's result instead when it reports support.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

class LiveMessage : IMessage {

    // 标题
    var title: String? = null
    // 副标题
    var subtitle: String? = null
    // 小编提示
    var notice: String? = null
    // 小编提示富文本（可能为空）
    var noticeRichSpan: String? = null
    // 提示弹窗手机号（可能为空）
    var phone: String? = null

    /**
     * Unlike the companion functions, getType does not consult PatchProxy.
     */
    override fun getType(): Int = phoneGuideType

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val phoneGuideType = IMMessageType.B_GET_PHONE_GUIDE.mType

        @JvmStatic
        fun isGetPhoneGuideMessage(msg: Message?): Boolean {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 44160)
            return if (patchResult.isSupported) {
                patchResult.result as Boolean
            } else msg != null && msg.msgType == phoneGuideType
        }

        @JvmStatic
        fun fromJsonString(jsonString: String?): LiveMessage? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonString), this, changeQuickRedirect, false, 44159)
            if (patchResult.isSupported) {
                return patchResult.result as LiveMessage?
            }
            // Null or blank text gives null, and a parse failure from the JSONObject constructor
            // is caught and also gives null.
            return jsonString?.takeIf { it.isNotBlank() }
                ?.let { try { fromJson(JSONObject(it)) } catch (e: Exception) { null } }
        }

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): LiveMessage? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 44158)
            return if (patchResult.isSupported) {
                patchResult.result as LiveMessage?
            } else {
                if (jsonObject == null) {
                    null
                } else {
                    // optString returns an empty string for a missing key, so an absent
                    // notice_rich_span or phone becomes an empty string, not null, and a null
                    // check on these fields will not detect absence.
                    val title = jsonObject.optString("title")
                    val subtitle = jsonObject.optString("subtitle")
                    val notice = jsonObject.optString("notice")
                    val noticeRichSpan = jsonObject.optString("notice_rich_span")
                    val phone = jsonObject.optString("phone")
                    LiveMessage().apply {
                        this.title = title
                        this.subtitle = subtitle
                        this.notice = notice
                        this.noticeRichSpan = noticeRichSpan
                        this.phone = phone
                    }
                }
            }
        }
    }
}
