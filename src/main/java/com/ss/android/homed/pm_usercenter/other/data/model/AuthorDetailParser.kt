/*
 * Reads more_content and display_url from a JSON object into an AuthorDetail, and maps that to the
 * section's view-all footer bean. The top-level functions and parseAuthorDetail all delegate to
 * parse.
 */
package com.ss.android.homed.pm_usercenter.other.data.model

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.evsaria.android.uikit.utils.UIUtils
import org.json.JSONObject

object AuthorDetailParser {
    @JvmStatic
    fun parse(json: JSONObject?): AuthorDetail? {
        if (json == null) return null
        val footer = JsonUtils.optNonEmptyString(json, "more_content")
        val url = JsonUtils.optNonEmptyString(json, "display_url")
        // A null or blank footer text gives null, even when a url is present.
        return if (footer.isNullOrBlank()) null else AuthorDetailImpl(footer, url)
    }

    @JvmStatic
    fun parseAuthorDetail(json: JSONObject?): AuthorDetail? = parse(json)

    /**
     * rightPadding defaults to 8 dp converted to pixels, and every bean built here uses style 2.
     */
    @JvmStatic
    fun toViewAllUiBean(
        detail: AuthorDetail?,
        id: Long,
        showRight: Boolean = true,
        rightPadding: Int = UIUtils.dpToPx(8)
    ): ViewAllUiBean? {
        return if (detail != null) {
            ViewAllUiBean(
                footerText = detail.footerText,
                displayUrl = detail.displayUrl,
                style = 2,
                isShowRightText = showRight,
                rightPadding = rightPadding,
                id = id
            )
        } else if (showRight) {
            ViewAllUiBean(
                style = 2,
                isShowRightText = showRight,
                rightPadding = rightPadding,
                id = id
            )
        } else null
    }
}

fun parseAuthorDetail(json: JSONObject?): AuthorDetail? = AuthorDetailParser.parse(json)

/** The "view all" footer of a section; see AuthorDetailParser.toViewAllUiBean. */
fun AuthorDetail?.toViewAll(id: Long, showRight: Boolean = true): ViewAllUiBean? =
    AuthorDetailParser.toViewAllUiBean(this, id, showRight)
