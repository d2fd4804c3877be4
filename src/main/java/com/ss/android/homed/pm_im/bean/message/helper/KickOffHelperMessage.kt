/*
 * Parses a kick-off helper message from a JSON string: a title with an image, then a list of
 * options from which the user picks one. The companion's isMessageType matches Message.msgType
 * against the KICK_OFF type, and parse routes the string through the private factory. There,
 * fromString builds the JSONObject, fromJson reads the title object, and parseOptions turns the
 * options array into a ChooseGroup tagged "single". A message results only when at least one
 * usable option is found.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.IMessage
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem
import org.json.JSONArray
import org.json.JSONObject

class KickOffHelperMessage : IMessage {
    var title: String? = null
    var imageUrl: String? = null
    var options: ChooseGroup? = null
    override fun getType() = Companion.type

    companion object {
        @JvmStatic
        fun isMessageType(message: Message?) = factory.isType(message)
        @JvmStatic
        fun parse(string: String?) = factory.fromString(string)

        private val type = HelperMessageType.KICK_OFF.mType
        private val factory = KickOffHelperMessageFactory()
    }

    private class KickOffHelperMessageFactory {
        fun getType() = Companion.type
        fun fromString(string: String?): KickOffHelperMessage? {
            if (string.isNullOrBlank()) {
                return null
            }
            // Malformed JSON, or any exception raised while reading fields, ends up as a null
            // result.
            try {
                return fromJson(JSONObject(string))
            } catch (e: Exception) {
            }
            return null
        }

        fun fromJson(obj: JSONObject?): KickOffHelperMessage? {
            if (obj != null) {
                var title: String? = null
                var imageUrl: String? = null
                val titleObject = obj.optJSONObject("title")
                // Without a title object, both title and imageUrl stay null. With one, a missing
                // text or img becomes an empty string.
                if (titleObject != null) {
                    title = titleObject.optString("text")
                    imageUrl = titleObject.optString("img")
                }

                val optionsObject = obj.optJSONArray("options")
                val options = parseOptions(optionsObject)
                // Options gate the message. A null ChooseGroup means there was no options array,
                // an empty one, or no entry with a non-blank name, and in each case the whole
                // message is discarded.
                if (options != null) {
                    return KickOffHelperMessage().apply {
                        this.title = title
                        this.imageUrl = imageUrl
                        this.options = options
                    }
                }
            }
            return null
        }

        //解析为单选组，没有有效选项时返回null
        private fun parseOptions(array: JSONArray?): ChooseGroup? {
            // array?.run together with takeIf skips both a null array and a zero-length array, so
            // either falls through to return null.
            array?.run {
                this.takeIf { this.length() > 0 }?.let {
                    val list = ArrayList<MetaItem>()
                    val size = this.length()
                    for (i in 0 until  size) {
                        // optJSONObject returns null for entries that are not objects, so such
                        // entries are skipped instead of failing the parse.
                        val item = array.optJSONObject(i)
                        item ?.run {
                            val name = item.optString("name")
                            val value = item.optString("value")
                            val type = item.optString("type")
                            // Only name is required; value and type may be empty. For
                            // [{"name":"A"},{"name":" "},5] the list ends up holding one item, A.
                            if (name.isNotBlank()) {
                                val metaItem = MetaItem()
                                metaItem.name = name
                                metaItem.value = value
                                metaItem.type = type
                                list.add(metaItem)
                            }
                        }
                    }
                    if (list.isNotEmpty()) {
                        // This return exits parseOptions itself, because run and let take inline
                        // lambdas.
                        return ChooseGroup("single", list)
                    }
                }
            }
            return null
        }

        fun isType(message: Message?): Boolean {
            return (message != null) && (message.msgType == getType())
        }
    }
}
