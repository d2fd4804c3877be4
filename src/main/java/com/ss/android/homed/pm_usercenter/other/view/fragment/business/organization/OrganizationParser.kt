/*
 * Builds an organization identity from the "id" and "user_id" strings of a named child JSON
 * object.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

// Organization的json对象解析器

object OrganizationParser {
/**
 * 解析为Organization
 */
@JvmStatic
fun parseOrganization(jsonObject: JSONObject?, name: String): OrganizationIdentity? {
    return jsonObject?.optJSONObject(name)?.let {
        val id = JsonUtils.optNonEmptyString(it, "id")
        val uid = JsonUtils.optNonEmptyString(it, "user_id")
        // If either field comes back null, the result is null, just as it is when the parent or
        // child object is missing.
        if (id == null || uid == null) {
            null
        } else {
            OrganizationIdentityImpl(id, uid)
        }
    }
}
}
