/*
 * Builds parameter filter data from JSON in three nested levels: parseParamGroupList reads a named
 * array of groups, parseParamGroup reads each group's name and values, and parseParamItem reads
 * each option. At every level, entries that fail to parse are dropped and an empty result becomes
 * null, so callers get either null or a non-empty collection. buildCaseFilterResult then turns a
 * ParamGroupList into UI groups and marks the first option of each group as the default. Each
 * function returns PatchProxy's result instead when the proxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

object ParamParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseParamItem(array: JSONArray?, index: Int): ParamItem? {
        val result = PatchProxy.proxy(arrayOf(array, index), null, changeQuickRedirect, true, 60154)
        if (result.isSupported) {
            return result.result as ParamItem?
        }
        // An item needs a non-blank name; value falls back to optInt's 0 when it is missing or not
        // convertible. For example, {"name":"A"} gives ParamItem("A", 0), and {"value":2} gives
        // null.
        array?.optJSONObject(index)?.let { obj ->
            val text = obj.optNonEmptyString("name")
            val value = obj.optInt("value")
            if (!text.isNullOrBlank()) {
                return ParamItem(text, value)
            }
        }

        return null
    }

    @JvmStatic
    fun parseParamGroup(array: JSONArray?, index: Int): ReadOnlyRealCaseItemList? {
        val result = PatchProxy.proxy(arrayOf(array, index), null, changeQuickRedirect, true, 60156)
        if (result.isSupported) {
            return result.result as ReadOnlyRealCaseItemList?
        }
        array?.optJSONObject(index)?.let { obj ->
            val param = obj.optNonEmptyString("param")
            val paramConstants = obj.optJSONArray("values")?.let { values ->
                if (values.length() > 0) {
                    mutableListOf<ParamItem>().apply {
                        for (i in 0 until values.length()) {
                            parseParamItem(values, i)?.let { item ->
                                add(item)
                            }
                        }
                    }.run {
                        if (isEmpty()) {
                            null
                        } else {
                            this
                        }
                    }
                } else {
                    null
                }
            }

            // A group is kept only when it has a non-blank param name and at least one valid item;
            // a group whose values all lack names is dropped.
            if (!param.isNullOrBlank() && !paramConstants.isNullOrEmpty()) {
                return ReadOnlyRealCaseItemList(paramConstants, param)
            }
        }

        return null
    }

    @JvmStatic
    fun parseParamGroupList(obj: JSONObject?, name: String): ParamGroupList? {
        val result = PatchProxy.proxy(arrayOf(obj, name), null, changeQuickRedirect, true, 60153)
        if (result.isSupported) {
            return result.result as ParamGroupList?
        }
        // A missing, non-array or empty entry under name gives null, and so does a list where
        // every group was dropped.
        return obj?.optJSONArray(name)?.let { array ->
            if (array.length() > 0) {
                mutableListOf<ReadOnlyRealCaseItemList>().apply {
                    for (i in 0 until array.length()) {
                        parseParamGroup(array, i)?.let { item ->
                            add(item)
                        }
                    }
                }.run {
                    if (isEmpty()) {
                        null
                    } else {
                        this
                    }
                }
            } else {
                null
            }
        }?.run {
            if (isEmpty()) {
                null
            } else {
                ParamGroupList(this)
            }
        }
    }

    @JvmStatic
    fun buildCaseFilterResult(paramList: ParamGroupList?): ReadOnlyRealCaseGroupList? {
        val result = PatchProxy.proxy(arrayOf(paramList), null, changeQuickRedirect, true, 60155)
        if (result.isSupported) {
            return result.result as ReadOnlyRealCaseGroupList?
        }
        paramList?.mapNotNull { param ->
            mutableListOf<UIRealCaseParam>().apply {
                // Only index 0 gets defaultFlag true, so for options [A, B, C] just A is the
                // default; the fourth argument is always false.
                param.forEachIndexed { index, paramItem ->
                    add(UIRealCaseParam(paramItem.mParamText,
                            param.getParamName(),
                            paramItem.mParamValue,
                            false,
                            defaultFlag = index == 0)
                    )
                }
            }.run {
                // A group with no items becomes null and is skipped by mapNotNull; if no group
                // remains, the function returns null.
                if (isNotEmpty()) {
                    ReadOnlyCaseItemList(param.getParamName(),
                            this)
                } else {
                    null
                }
            }
        }?.run {
            if (isEmpty()) {
                null
            } else {
                this
            }
        }?.let {
            return ReadOnlyRealCaseGroupList(it)
        }

        return null
    }

}
