/*
 * Builds the user center's grid of menu entrances from a server response. parseItems walks the
 * "list" array, calling parseItem for each entry, and wraps the results in a ReadOnlyServiceList.
 * toCardItems later keeps the displayable items and turns each one into a UIGridEntrance sharing
 * one FlagStore. For each known button_type it then sets the tracking LogParams and the enabled or
 * checked flags. For drafts it also sets the count and highlight from DraftStore and DraftFlags.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.draft.cache.DraftFlags
import com.ss.android.homed.pm_usercenter.draft.cache.DraftStore
import com.ss.android.homed.pm_usercenter.my.datahelper.UIGridEntrance
import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStore

import org.json.JSONArray
import org.json.JSONObject

object UserCenterMenuHelper {
    @JvmStatic
    fun parseItems(obj: JSONObject?): ReadOnlyServiceList? {
        var array: JSONArray?
        val list = obj?.let { json ->
            array = json.optJSONArray("list")
            // An absent array and an empty one both end as null.
            array?.let { items ->
                if (items.length() > 0) {
                    mutableListOf<MenuExhibit>().also { list ->
                        val length = items.length()
                        (0 until length).forEach { i ->
                            val item = UserCenterMenuHelper.parseItem(items, i)
                            // Entries that are not JSON objects come back null from parseItem and
                            // are dropped; if none are left, the empty list becomes null below.
                            if (item != null) {
                                list.add(item)
                            }
                        }
                    }
                } else null
            }
        }.let { list ->
            if (list?.isEmpty() == true) null else list
        }

        // Callers get either null or a non-empty list, never an empty ReadOnlyServiceList.
        return if (list != null && !list.isEmpty()) ReadOnlyServiceList(list) else null

    }

    @JvmStatic
    fun parseItem(array: JSONArray?, i: Int): MenuExhibit? {
        // A null array or an index holding no object gives null. If absent, red_dot defaults to 0
        // and the three booleans to false.
        return array?.optJSONObject(i)?.run {
            MenuExhibit(
                name = this.optNonEmptyString("name"),
                label = this.optNonEmptyString("label"),
                icon = this.optNonEmptyString("icon"),
                uri = this.optNonEmptyString("jump_url"),
                redDot = this.optInt("red_dot", 0),
                isShow = this.optBoolean("is_show"),
                isNeedLogin = this.optBoolean("need_login"),
                type = this.optNonEmptyString("button_type"),
                isCancelRedDot = this.optBoolean("cancel_red_dot")
            )
        }
    }

    @JvmStatic
    fun toCardItems(items: ReadOnlyServiceList?, stateController: FlagStore): List<UIGridEntrance>? {
        return items?.filter {
            // Items failing isDisplayable get no entrance, so positions in the result need not
            // match positions in items.
            it.isDisplayable
        }?.map {
            val name = it.name
            val uri = it.uri
            val redDot = it.redDot
            val isNeedLogin = it.isNeedLogin
            val icon = it.icon
            val title = it.label
            val type = it.type
            val isCancelRedDot = it.isCancelRedDot
            // The entrance's fields as its view holder reads them: category is the text shown,
            // title the icon's picture, iconUrl the tip beside the icon (the label) and code the
            // link a tap opens. Changing this mapping changes what the grid shows.
            UIGridEntrance(
                0,
                category = name,
                code = uri,
                count = redDot,
                title = icon,
                iconUrl = title,
                jumpUrl = uri,
                uiStateController = stateController
            ).apply {

                // Read once per item during mapping, so each entrance reflects the login state
                // when toCardItems runs.
                val isLogin = UserCenterManager.getInstance().isLoggedIn

                // Types not listed keep the constructor's defaults. Matching is exact, so a null
                // or differently spelled type falls through.
                when (type) {
                    "apply_for_attestation" -> {
                        // Logged-in users get no logParams here; only a logged-out tap is tagged
                        // with an enter-from source.
                        if (!isLogin) {
                            logParams = LogParams.create().setEnterFrom("business_apply_enter")
                        }
                    }
                    "my_draft" -> {
                        // If the draft query returns null, the entrance keeps the server's red_dot
                        // count and its default highlight.
                        DraftStore.getInstance().queryDraftCount()?.let { index ->
                            count = index.index
                            // When isFlagA is true, the highlight is cleared and flagB is reset. A
                            // later call with isFlagA false then shows no highlight until
                            // something sets flagB again.
                            if (DraftFlags.isFlagA()) {
                                isHighlighted = false
                                DraftFlags.flagB = false
                            } else {
                                isHighlighted = DraftFlags.flagB
                            }
                        }
                    }
                    "topics" -> {
                        if (!isLogin) {
                            logParams = LogParams.create().setEnterFrom("my_topic")
                        }
                    }
                    "room_design" -> {
                        isEnabled = true
                        isChecked = true
                        // category holds the item's name, so that name is logged as the group id.
                        logParams = LogParams.create().setGroupId(category).setControlsName("huxing_ai_design").setFeedType("ai_design")
                    }
                    "diagnose" -> {
                        isEnabled = true
                        isChecked = true
                        logParams = LogParams.create().setControlsName("huxing_diagnose").setControlsId(code).setExtraParams(if (UserCenterManager.getInstance().isSettingEnabled) "b" else "c")
                    }
                    "joined_circles" -> {
                        if (!isLogin) {
                            logParams = LogParams.create().setEnterFrom("my_circle")
                        }
                    }
                    "business_college" -> {
                        isEnabled = true
                        isChecked = true
                        // Whether the server label is blank decides the value logged here, not the
                        // red-dot count.
                        logParams = LogParams.create().setControlsName("click_more").setControlsId("business_school_icon").setExtraParams(if (it.label.isNullOrBlank()) "no_red_dot" else "red_dot")
                    }
                    "promotion_manual" -> {
                        isEnabled = true
                        isChecked = true
                        logParams = LogParams.create().setControlsName("operation_guide_icon")
                    }
                    "decoration_assistant" -> {
                        isEnabled = true
                        isChecked = true
                        logParams = LogParams.create().setGroupId(category).setControlsId(category).setControlsName("click_icon").setFeedType("deco_helper")
                    }
                    "decoration_info" -> {
                        // Unlike the other login-dependent cases, this one always sets logParams
                        // and only picks the source by login state.
                        logParams = LogParams.create().setEnterFrom(if (isLogin) "click_my_deco_info" else "my_deco_info")
                    }
                    "wechat_notice" -> {
                        isEnabled = true
                        isChecked = true
                        logParams = LogParams.create().setControlsName("btn_wechat_bound")
                    }
                    "help_and_feedback" -> {
                        isEnabled = true
                        // this.count is the red_dot value from JSON, so a zero logs no_red_dot;
                        // isChecked keeps its default here.
                        logParams = LogParams.create().setControlsName("btn_help_feedback").setSubId(if (this.count == 0) "no_red_dot" else "red_dot")
                    }
                    "exhibit_activity" -> {
                        isEnabled = true
                        isChecked = true
                        logParams = LogParams.create().setGroupId(category).setControlsId(category).setControlsName("click_icon").setFeedType("my_icon").setSubId(if (this.count == 0) "no_red_dot" else "red_dot")
                    }
                    "service_info" -> {
                        logParams = LogParams.create("show_click_event", "show_click_event").setControlsName("click_icon").setControlsId("服务信息")
                    }
                }
            }
        }?.toList()
    }
}
