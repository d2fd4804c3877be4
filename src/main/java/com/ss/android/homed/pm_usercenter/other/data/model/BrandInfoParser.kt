/*
 * Reads tag_title, total and display_url from JSON into a TeamHeader, and maps a BrandInfo to a
 * TitleBarItem for the section header. The top-level functions and parseBrandInfo delegate to this
 * object. Both mappings return null for a null brand.
 */
package com.ss.android.homed.pm_usercenter.other.data.model

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.evsaria.android.uikit.utils.UIUtils
import org.json.JSONObject

object BrandInfoParser {
    @JvmStatic
    fun parse(json: JSONObject?): BrandInfo? {
        if (json == null) return null
        val title = JsonUtils.optNonEmptyString(json, "tag_title")
        val btn = JsonUtils.optNonEmptyString(json, "total")
        val url = JsonUtils.optNonEmptyString(json, "display_url")
        // A null or blank title yields null, whatever the button text or url.
        return if (title.isNullOrBlank()) null else TeamHeader(title, btn, url)
    }

    @JvmStatic
    fun parseBrandInfo(json: JSONObject?): BrandInfo? = parse(json)

    @JvmStatic
    fun toTitleBarItem(brand: BrandInfo?, id: Long): TitleBarItem? {
        return if (brand != null) {
            // The button shows only when the button text is non-blank, and a null text becomes an
            // empty subtitle.
            val btn = brand.buttonText
            // This mapping uses style 2 with 16 dp padding on both sides, converted to pixels.
            TitleBarItem(
                title = brand.titleText,
                subTitle = btn ?: "",
                isShowButton = !btn.isNullOrBlank(),
                displayUrl = brand.displayUrl,
                style = 2,
                leftPadding = UIUtils.dpToPx(16),
                rightPadding = UIUtils.dpToPx(16),
                id = id
            )
        } else null
    }

    @JvmStatic
    fun toSimpleTitleBarItem(brand: BrandInfo?, id: Long): TitleBarItem? {
        return if (brand != null) {
            val btn = brand.buttonText
            // This mapping uses style 1 and passes no paddings, so TitleBarItem's own default
            // values apply.
            TitleBarItem(
                title = brand.titleText,
                subTitle = btn ?: "",
                isShowButton = !btn.isNullOrBlank(),
                displayUrl = brand.displayUrl,
                style = 1,
                id = id
            )
        } else null
    }
}

fun parseBrandInfo(json: JSONObject?): BrandInfo? = BrandInfoParser.parse(json)

/** The section title bar of a brand info; null when there is none. */
fun BrandInfo?.parseTitleBar(id: Long): TitleBarItem? = BrandInfoParser.toTitleBarItem(this, id)
