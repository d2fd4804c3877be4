/*
 * Parses a JSON object into FakeImData. "im_list" entries become FakeImMessage objects, "btn_list"
 * goes to QuickOperateTabList.buildFromJson, and "msg_list" entries become SuggestItem objects
 * with order 0. A missing, empty or wholly unparseable array gives a null list, not an empty one,
 * so callers see null in all three cases. pageId is not set here. Each function returns
 * PatchProxy's result when it reports support.
 */
package com.ss.android.homed.pm_im.fake_im.fakedata

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import com.ss.android.homed.pm_im.bean.SuggestItem
import org.json.JSONArray
import org.json.JSONObject

object FakeImDataParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parse(json: JSONObject?): FakeImData? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 47770)
        return if (result.isSupported) {
            result.result as FakeImData?
        } else {
            // A null json gives null. Otherwise a FakeImData is always returned, even when all
            // three keys are missing.
            json?.let { jo ->
                var messages: ArrayList<FakeImMessage>? = null
                jo.optJSONArray("im_list")?.let { array ->
                    if (array.length() > 0) {
                        messages = ArrayList()
                        val length = array.length()
                        for (i in 0 until length) {
                            if (FakeImMessage::class.java == String::class.java) {
                                (JsonUtils.optStringAt(array, i) as? FakeImMessage)?.let {
                                    messages?.add(it)
                                }
                            } else {
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                parseMessage(array, i)?.let {
                                    messages?.add(it)
                                }
                            }
                        }
                        // Turns an all-skipped result into null, so FakeImConversation sees the
                        // same thing as for a missing key.
                        if (messages.isNullOrEmpty()) {
                            messages = null
                        }
                    }
                }
                val tabList = QuickOperateTabList.buildFromJson(jo.optJSONArray("btn_list"))
                var suggest: ArrayList<SuggestItem>? = null
                jo.optJSONArray("msg_list")?.let { array ->
                    if (array.length() > 0) {
                        suggest = ArrayList()
                        val length = array.length()
                        for (i in 0 until length) {
                            if (SuggestItem::class.java == String::class.java) {
                                (JsonUtils.optStringAt(array, i) as? SuggestItem)?.let {
                                    suggest?.add(it)
                                }
                            } else {
                                parseSuggest(array, i)?.let {
                                    suggest?.add(it)
                                }
                            }
                        }
                        // Same rule as for im_list: for example, msg_list [1, "x"] holds no
                        // objects, so suggest ends up null.
                        if (suggest.isNullOrEmpty()) {
                            suggest = null
                        }
                    }
                }
                FakeImData(
                    mMessageList = messages,
                    mQuickOperateTabList = tabList,
                    mSuggest = suggest
                )
            }
        }
    }

    @JvmStatic
    fun parseMessage(array: JSONArray?, i: Int): FakeImMessage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(array, i), null, changeQuickRedirect, true, 47769)
        return if (result.isSupported) {
            result.result as FakeImMessage?
        } else {
            // Missing keys fall back to the optInt, optBoolean and optString defaults, so an empty
            // object {} still yields a message with type 0 and is_outgoing false.
            array?.optJSONObject(i)?.let {
                FakeImMessage(
                    mMessageType = it.optInt("msg_type"),
                    mIsOutgoing = it.optBoolean("is_outgoing"),
                    mContent = it.optString("content")
                )
            }
        }
    }

    @JvmStatic
    fun parseSuggest(array: JSONArray?, i: Int): SuggestItem? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(array, i),
            null,
            changeQuickRedirect,
            true,
            47768
        )
        return if (result.isSupported) {
            result.result as SuggestItem?
        } else {
            // optString never returns null, so any object element yields an item. Order 0 keeps
            // parsed suggestions apart from the order-1 item that FakeImConversation appends.
            array?.optJSONObject(i)?.optString("text")?.let {
                SuggestItem().also { suggestItem ->
                    suggestItem.setLabel(it)
                    suggestItem.setOrder(0)
                }
            }
        }
    }

}
