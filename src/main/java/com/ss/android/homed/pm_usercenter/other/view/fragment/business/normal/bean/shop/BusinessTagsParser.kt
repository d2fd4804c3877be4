/*
 * Reads the child object named by the caller from a JSON response and turns its business_info and
 * service_guarantee arrays into a BusinessTagsImpl, keeping only non-empty strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONObject

object BusinessTagsParser {
    @JvmStatic
    fun parseBusinessTags(data: JSONObject?, name: String): BusinessTags? {
        // A null response or a missing child object yields null; a present object always yields a
        // BusinessTags, even when both lists end up null.
        if (data == null) return null
        val profileObject: JSONObject = data.optJSONObject(name) ?: return null

        var businessInfo: MutableList<String>? = null
        val businessInfoArray = profileObject.optJSONArray("business_info")
        if (businessInfoArray != null && businessInfoArray.length() > 0) {
            val businessInfoTemp = mutableListOf<String>()
            for (i in 0 until businessInfoArray.length()) {
                val item = JsonUtils.optStringAt(businessInfoArray, i)
                // Null and empty entries are dropped, so ["a", "", "b"] becomes [a, b]; a list
                // left with no entries is kept as null below.
                if (!item.isNullOrEmpty()) businessInfoTemp.add(item)
            }
            if (businessInfoTemp.isNotEmpty()) businessInfo = businessInfoTemp
        }

        var serviceGuarantee: MutableList<String>? = null
        val serviceGuaranteeArray = profileObject.optJSONArray("service_guarantee")
        if (serviceGuaranteeArray != null && serviceGuaranteeArray.length() > 0) {
            val serviceGuaranteeTemp = mutableListOf<String>()
            for (i in 0 until serviceGuaranteeArray.length()) {
                val item = JsonUtils.optStringAt(serviceGuaranteeArray, i)
                if (!item.isNullOrEmpty()) serviceGuaranteeTemp.add(item)
            }
            if (serviceGuaranteeTemp.isNotEmpty()) serviceGuarantee = serviceGuaranteeTemp
        }
        return BusinessTagsImpl(businessInfo, serviceGuarantee)
    }
}
