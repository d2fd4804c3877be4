/*
 * Adapts the shared parse function to ResponseParser so a request can use it. parseData and
 * parseStore both delegate straight to parse.
 */
package com.ss.android.homed.pm_im.image.uriconvert

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.image.bean.ImageStore
import com.ss.android.homed.pm_im.image.bean.parse
import org.json.JSONObject

class ImageUriParser : ResponseParser<ImageStore>() {


    override fun parseData(jsonObject: JSONObject?): ImageStore? {
        return parseStore(jsonObject)
    }

    fun parseStore(jsonObject: JSONObject?): ImageStore? {
        return parse(jsonObject)
    }

}
