/*
 * Turns a JSON response into a SystemMessageList. The list-level parser walks the
 * system_message_list array and hands each element to the per-item parser, which maps fixed JSON
 * keys onto the SystemMessage constructor arguments.
 */
package com.ss.android.homed.pm_im.conversation_list_b.system_message.bean

import com.ss.android.homed.pm_im.bean.ImageList
import org.json.JSONArray
import org.json.JSONObject

object SystemMessageListParser {

    @JvmStatic
    fun parseSystemMessageList(obj: JSONObject?): SystemMessageList? {
        if (obj == null) return null

        val hasMore = obj.optBoolean("has_more")
        // The elvis return makes the whole result null, not just the list, when the array is
        // absent, empty, or yields no parsable items.
        val messageList = obj.optJSONArray("system_message_list")?.let { array ->
            if (array.length() <= 0) return@let null
            val list = ArrayList<SystemMessage>()
            for (i in 0 until array.length()) {
                val item = parseSystemMessage(array, i)
                if (item != null) list.add(item)
            }
            if (list.isEmpty()) null else list
        } ?: return null

        return SystemMessageList(hasMore, messageList)
    }

    @JvmStatic
    fun parseSystemMessage(array: JSONArray?, i: Int): SystemMessage? {
        if (array == null) return null
        // Non-object elements and out-of-range indexes yield null, and the caller skips them;
        // missing keys fall back to the opt defaults.
        val obj = array.optJSONObject(i) ?: return null

        return SystemMessage(
            obj.optInt("card_type"),
            obj.optString("content"),
            ImageList.buildFromJson(obj.optJSONArray("cover_image_infos")),
            obj.optString("display_url"),
            obj.optInt("feed_type"),
            obj.optString("message_id"),
            obj.optInt("read_status"),
            obj.optString("show_time"),
            obj.optString("title"),
            obj.optString("uniq_message_id"),
            obj.optString("video_id")
        )
    }
}
