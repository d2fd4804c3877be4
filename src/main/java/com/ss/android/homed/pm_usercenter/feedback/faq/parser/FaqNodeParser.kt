/*
 * Turns a raw FAQ response string into an ApiResult holding a FAQNodeList. transform and parseData
 * both delegate to parseFaqNodes. It sets an error code from the message field and attaches the
 * list built from the whole JSON object, whatever that code is.
 */
package com.ss.android.homed.pm_usercenter.feedback.faq.parser

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.request.Transformer
import com.ss.android.homed.api.result.ApiError
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.feedback.bean.FAQNodeList
import org.json.JSONObject

class FaqNodeParser : Transformer<String?, ApiResult<FAQNodeList>?> {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun transform(o: String?): ApiResult<FAQNodeList>? {
        return this.parseFaqNodes(o as String?)
    }

    fun parseData(s: String?): Any? {
        return this.parseFaqNodes(s)
    }

    fun parseFaqNodes(s: String?): ApiResult<FAQNodeList>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(s), this, quickRedirect, false, 55066)
        if (proxy.isSupported) {
            return proxy.result as ApiResult<FAQNodeList>
        }
        val apiResult = ApiResult<FAQNodeList>()
        // A null string yields an ApiResult with neither error nor data set. A string that is not
        // a JSON object makes the JSONObject constructor throw, and nothing here catches that.
        if (s != null) {
            val obj = JSONObject(s)
            val message = obj.optString("message")
            val apiError = ApiError()
            var errCode = 1
            // Only a message exactly equal to "success" gives code 0. Any other message, or a
            // missing one that optString turns into an empty string, gives code 1.
            if (TextUtils.equals(message, "success")) {
                errCode = 0
            }
            apiError.code = errCode
            apiResult.setError(apiError)
            apiResult.setData(FAQNodeList.buildFromJson(obj))
        }
        return apiResult
    }
}
