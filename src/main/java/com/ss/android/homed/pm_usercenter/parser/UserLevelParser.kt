/*
 * Parses a creator-level response into a CreatorInfo, with a nested CreatorStats built from
 * task_info. parseData calls parseUserLevel, which calls parseUserLevelInfo, which calls
 * parseTaskInfo. Each of these three consults PatchProxy first and returns its result when
 * supported, so any step can be replaced on its own. Field reads go through the getInt, getString,
 * getBoolean and getJsonObject helpers.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.CreatorInfo
import com.ss.android.homed.pm_usercenter.bean.CreatorStats
import org.json.JSONObject

class UserLevelParser : ResponseParser<CreatorInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): CreatorInfo? {
        return parseUserLevel(json)
    }

    fun parseUserLevel(json: JSONObject?): CreatorInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57390)
        if (result.isSupported) {
            return result.result as CreatorInfo?
        }
        return parseUserLevelInfo(json)
    }

    private fun parseUserLevelInfo(json: JSONObject?): CreatorInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57389)
        if (result.isSupported) {
            return result.result as CreatorInfo?
        }
        // Stays null when json is null. Otherwise a CreatorInfo is always built, whatever values
        // the helpers return for missing keys.
        var data: CreatorInfo? = null
        json?.let {
            val showCount = getInt(it, "show_count")
            val readCount = getInt(it, "read_count")
            val nextLevelCount = getInt(it, "next_level_benefit_count")
            val userLevel = getInt(it, "user_level")
            val barLeft = getString(it, "bar_left")
            val barRight = getString(it, "bar_right")
            val barProgress = getInt(it, "bar_progress")
            val taskUndone = getInt(it, "task_undone")
            // The outer json is passed here rather than it, but both name the same non-null
            // object. If getJsonObject gives null, parseTaskInfo returns null and CreatorInfo gets
            // a null taskInfo.
            val taskInfo = parseTaskInfo(getJsonObject(json, "task_info"))
            // Arguments are positional and must stay in CreatorInfo's constructor order: show,
            // read, next-level, level, the two bar texts, bar progress, undone tasks, then task
            // info.
            data = CreatorInfo(showCount, readCount, nextLevelCount, userLevel,
                barLeft, barRight, barProgress, taskUndone, taskInfo)
        }
        return data
    }

    private fun parseTaskInfo(json:JSONObject?): CreatorStats? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57391)
        if (result.isSupported) {
            return result.result as CreatorStats?
        }
        // As in the outer parse, null json gives null. Otherwise all eight fields are passed
        // positionally in CreatorStats's constructor order.
        var data: CreatorStats? = null
        json?.let {
            val isNew = getBoolean(it, "is_new")
            val isFinish = getBoolean(it, "is_finish")
            val count = getInt(it, "count")
            val taskCount = getInt(it, "task_count")
            val barProgress = getInt(it, "bar_progress")
            val taskDesc = getString(it, "task_desc")
            val taskId = getString(it, "task_id")
            val reason = getString(it, "reason")
            data = CreatorStats(isNew, isFinish, count, taskCount, barProgress,
                taskDesc, taskId, reason)
        }
        return data
    }
}
