/*
 * Turns a JSON response object into a CommentPermission. parseData forwards to
 * parseCommentPermission, which returns a supported PatchProxy result or else delegates to the
 * bean package's CommentPermissionParser, imported as CommentPermissionHelper so it does not clash
 * with this class's own name.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.bean.CommentPermissionParser as CommentPermissionHelper
import org.json.JSONObject

class CommentPermissionParser : ResponseParser<CommentPermission>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): CommentPermission? {
        return parseCommentPermission(json)
    }

    fun parseCommentPermission(json: JSONObject?): CommentPermission? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57388)
        if (result.isSupported) {
            return result.result as CommentPermission?
        }
        // Null json is passed through without a check.
        return CommentPermissionHelper.parseCommentPermission(json)
    }
}
