/*
 * Builds a WorksTag from the JSON object under a given key. It reads each of the four content
 * groups with that group's own parser and discards the result when all of them are empty.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.works

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems.parseCase
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list.parseCase as parseCaseList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup.ImageGroupJsonParser.parseImageGroup
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site.parseSiteGroup
import org.json.JSONObject

/**
 * Returns null when json is null or name does not map to a JSON object.
 */
fun parseWorksTag(json: JSONObject?, name: String): WorksTag? {
    json?.optJSONObject(name)?.let {
        val title = it.optNonEmptyString("title")
        val realCases = parseCase(it, "real_case")
        // The 3D cases sit under "3d_case" and use the list package's parseCase, not the
        // businessitems parseCase used for real cases.
        val threeDCases = parseCaseList(it, "3d_case")
        val siteGroup = parseSiteGroup(it, "site_tag_detail")
        val imageGroup = parseImageGroup(it, "image_tag_detail")
        // Each group counts as absent when null or empty, so an object holding only a title yields
        // null.
        return if (realCases.isNullOrEmpty()
            && threeDCases.isNullOrEmpty()
            && siteGroup.isNullOrEmpty()
            && imageGroup.isNullOrEmpty()
        ) {
            null
        } else {
            WorksTagImpl(title, realCases, threeDCases, siteGroup, imageGroup)
        }
    }
    return null
}
