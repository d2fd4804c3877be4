/*
 * Builds ad log parameters as an insertion-ordered map of field names to values, filled through
 * chainable setters that each return the same instance. It also holds one event name, chosen by
 * the event methods. Most string setters ignore null or blank input, so an earlier value survives.
 * Numeric fields are stored as strings, except the channel id, which is a Long. The extra-data
 * setters keep ad_extra_data as a JSON string and merge into it. build turns the map into a new
 * JSONObject, while event returns the name, which is not put into that JSON.
 */
package com.ss.android.homed.pi_basemodel.ad

import org.json.JSONObject

class ADLogParams : IADLogParams {

    /**
     * Name chosen by the latest event method; each call replaces the previous one.
     */
    private var mEvent = ""
    /**
     * LinkedHashMap keeps first-insertion order, and overwriting a key keeps its position.
     */
    private var mMap: MutableMap<String, Any> = LinkedHashMap()

    constructor()

    /**
     * Copies the map directly from another ADLogParams, otherwise reads the other instance's built
     * JSON; the event name is not copied either way.
     */
    constructor(logParams: IADLogParams) {
        if (logParams is ADLogParams) {
            generateMapFromMap(logParams.mMap)
        } else {
            generateMapFromJSON(logParams.build())
        }
    }

    constructor(jsonObject: JSONObject) {
        generateMapFromJSON(jsonObject)
    }

    private fun generateMapFromMap(map: Map<String, Any>) {
        for ((key, value) in map) {
            if (key.isNotBlank()) {
                mMap[key] = value
            }
        }
    }

    private fun generateMapFromJSON(jsonObject: JSONObject) {
        for (key in jsonObject.keys()) {
            if (key == null || key.isBlank()) {
                continue
            }
            // opt gives null only for a missing key; a JSON null arrives as JSONObject.NULL and is
            // kept.
            val value = jsonObject.opt(key)
            if (value == null) {
                continue
            }
            mMap[key] = value
        }
    }

    /**
     * Null or blank input leaves any earlier tag in place; category, logExtra, isADEvent, value,
     * refer and nt follow the same rule.
     */
    override fun tag(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["tag"] = value
        }
        return this
    }

    override fun category(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["category"] = value
        }
        return this
    }

    override fun logExtra(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["log_extra"] = value
        }
        return this
    }

    override fun isADEvent(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["is_ad_event"] = value
        }
        return this
    }

    override fun value(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["value"] = value
        }
        return this
    }

    override fun refer(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["refer"] = value
        }
        return this
    }

    override fun adExtraData(value: JSONObject?): IADLogParams {
        if (value != null) {
            // as? String yields null when the entry is absent or not a String, such as a
            // JSONObject taken in by the JSON constructor; the whole value then replaces it.
            val extraData = mMap["ad_extra_data"] as? String
            if (extraData == null) {
                mMap["ad_extra_data"] = value.toString()
            } else {
                // Keys from value overwrite equal keys: stored {"a":1,"b":2} merged with {"b":3}
                // gives {"a":1,"b":3}. If the stored text is not valid JSON, the exception is
                // printed and the entry stays unchanged.
                try {
                    val dataJSONObject = JSONObject(extraData)
                    val valueIterator = value.keys()
                    while (valueIterator.hasNext()) {
                        val key = valueIterator.next()
                        dataJSONObject.put(key, value.opt(key))
                    }
                    mMap["ad_extra_data"] = dataJSONObject.toString()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return this
    }

    /**
     * Adds one key to ad_extra_data, creating the object when the entry is missing or blank. A
     * null or blank key or a null value changes nothing, and parse errors are printed and leave
     * the map as it was.
     */
    override fun appendADExtraData(key: String?, value: Any?, force: Boolean): IADLogParams {
        try {
            if (key != null && key.isNotBlank() && value != null) {
                val extraData = mMap["ad_extra_data"] as? String
                val dataJSONObject = if (extraData == null || extraData.isBlank()) {
                    JSONObject()
                } else {
                    JSONObject(extraData)
                }
                // Without force an existing key wins: with {"x":1}, appending x=2 keeps 1, while
                // force stores 2. An explicit JSON null is JSONObject.NULL, not null, so it also
                // counts as present.
                if (force || dataJSONObject.opt(key) == null) {
                    dataJSONObject.put(key, value)
                    mMap["ad_extra_data"] = dataJSONObject.toString()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return this
    }

    override fun nt(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            mMap["nt"] = value
        }
        return this
    }

    /**
     * Stored as text, so 30 becomes "30"; duration(String) has no blank check and stores any
     * string.
     */
    override fun duration(value: Int): IADLogParams {
        mMap["duration"] = value.toString()
        return this
    }

    override fun duration(value: String): IADLogParams {
        mMap["duration"] = value
        return this
    }

    override fun videoLength(value: Int): IADLogParams {
        mMap["video_length"] = value.toString()
        return this
    }

    override fun percent(value: Int): IADLogParams {
        mMap["percent"] = value.toString()
        return this
    }

    /**
     * Parsed to Long, so "123" stores 123L. A value like "12a" throws NumberFormatException, which
     * is printed, and any earlier chn_id remains.
     */
    override fun channelID(value: String?): IADLogParams {
        if (value != null && value.isNotBlank()) {
            try {
                mMap["chn_id"] = value.toLong()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return this
    }

    /**
     * Copies every key from the other instance's built JSON, overwriting equal keys. optString
     * turns each value into text, so a Long chn_id of 5 arrives as "5". Keys are not checked for
     * blanks, and the other event name is not taken.
     */
    override fun fill(adLogParams: IADLogParams?): IADLogParams {
        if (adLogParams != null) {
            val json = adLogParams.build()
            if (json != null) {
                val iterator = json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = json.optString(key)
                    mMap[key] = value
                }
            }
        }
        return this
    }

    /**
     * Returns a new JSONObject on each call. Blank keys, which fill can bring in, are dropped, and
     * an entry that put rejects is printed and skipped.
     */
    override fun build(): JSONObject {
        val jsonObject = JSONObject()
        for ((key, value) in mMap) {
            if (key.isNotBlank()) {
                try {
                    jsonObject.put(key, value)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return jsonObject
    }

    /**
     * Returns the name set by the latest event method, kept apart from build's JSON.
     */
    override fun event(): String {
        return mEvent
    }

    /**
     * Each event method only replaces mEvent and returns this, so the last one called before
     * event() decides the name.
     */
    override fun eventShow(): IADLogParams {
        mEvent = "show"
        return this
    }

    override fun eventShowOver(): IADLogParams {
        mEvent = "show_over"
        return this
    }

    override fun eventRealtimeClick(): IADLogParams {
        mEvent = "realtime_click"
        return this
    }

    override fun eventOpenUrlApp(): IADLogParams {
        mEvent = "open_url_app"
        return this
    }

    override fun eventOpenUrlAppBack(): IADLogParams {
        mEvent = "open_url_appback"
        return this
    }

    override fun eventOpenUrlH5(): IADLogParams {
        mEvent = "open_url_h5"
        return this
    }

    override fun eventDeepLinkSuccess(): IADLogParams {
        mEvent = "deeplink_success"
        return this
    }

    override fun eventDeepLinkFailed(): IADLogParams {
        mEvent = "deeplink_failed"
        return this
    }

    override fun eventSendIM(): IADLogParams {
        mEvent = "send_im"
        return this
    }

    override fun eventOtherClick(): IADLogParams {
        mEvent = "otherclick"
        return this
    }

    override fun eventCallPhone(): IADLogParams {
        mEvent = "call_phone"
        return this
    }

    override fun eventLeaveClue(): IADLogParams {
        mEvent = "leave_clue"
        return this
    }

    override fun eventDetailShow(): IADLogParams {
        mEvent = "detail_show"
        return this
    }

    override fun eventOtherShow(): IADLogParams {
        mEvent = "othershow"
        return this
    }

    override fun eventPlay(): IADLogParams {
        mEvent = "play"
        return this
    }

    override fun eventAutoPlay(): IADLogParams {
        mEvent = "auto_play"
        return this
    }

    override fun eventPlayBreak(): IADLogParams {
        mEvent = "play_break"
        return this
    }

    override fun eventPlayFailed(): IADLogParams {
        mEvent = "play_failed"
        return this
    }

    override fun eventPlayOver(): IADLogParams {
        mEvent = "play_over"
        return this
    }

    override fun eventLike(): IADLogParams {
        mEvent = "like"
        return this
    }

    override fun eventLikeCancel(): IADLogParams {
        mEvent = "like_cancel"
        return this
    }

    override fun eventClickComment(): IADLogParams {
        mEvent = "click_comment"
        return this
    }

    override fun eventClickShare(): IADLogParams {
        mEvent = "click_share"
        return this
    }

    override fun eventAutoReplay(): IADLogParams {
        mEvent = "auto_replay"
        return this
    }

    override fun eventReplay(): IADLogParams {
        mEvent = "replay"
        return this
    }
}
