/*
 * Holds a rich-text span (type, extra type, range, id, link, text) and exposes parts of it through
 * MediaInfo2 getters: width gives the type, height the start, duration the end, title the link and
 * url the text. It is built either from explicit values or from a JSON object.
 */
package com.evsaria.android.uikit.callback.mention

import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import org.json.JSONObject

class RichTextSpan : MediaInfo2 {
    private var type = -1
    private var homedType = -1
    private var start = -1
    private var end = -1
    private var length = -1
    private var id:String? = null
    private var schemaUri:String? = null
    private var text:String? = null

    @JvmOverloads
    constructor(type:Int, id:String?, schemaUri:String, start:Int, end:Int, length:Int, text:String, homedType:Int = -1){
        this.type = type
        this.id = id
        this.schemaUri = schemaUri
        this.start = start
        this.end = end
        this.length = length
        this.text = text
        this.homedType = homedType
    }

    /**
     * A null object leaves numbers at -1 and strings null, so isValid is false; otherwise end is
     * derived, e.g. start 3 and length 5 give end 8.
     */
    constructor(jsonObject:JSONObject?){
        jsonObject?.run {
            start = this.optInt("start")
            length = this.optInt("length")
            end = start + length
            type = this.optInt("type")
            homedType = this.optInt("homed_type")
            id = this.optString("id_str")
            schemaUri = this.optString("link")
            text = this.optString("text")
        }
    }

    fun setType(type:Int){
        this.type = type
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun getWidth(): Int {
        return type
    }

    fun getHomedType(): Int {
        return homedType
    }

    override fun getTitle(): String? {
        return schemaUri
    }

    override fun getHeight(): Int {
        return start
    }

    override fun getDuration(): Int {
        return end
    }

    override fun getUrl(): String? {
        return text
    }

    /**
     * Needs a set type, a start of zero or more, an end past it, positive length and non-blank
     * text; e.g. type 1, start 3, end 8, length 5, text "abc" passes.
     */
    fun isValid(): Boolean? =
        type != -1 && start >= 0 && end > start && length > 0 && !text.isNullOrBlank()
}
