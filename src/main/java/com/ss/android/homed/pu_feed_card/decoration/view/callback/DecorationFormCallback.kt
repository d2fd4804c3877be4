/*
 * Receives form-level events from decoration form views, such as city and type choices, field
 * changes and submitted params. It also supplies the item and image callbacks.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.callback

import com.ss.android.homed.pi_basemodel.location.ICity

interface DecorationFormCallback {

    fun onCitySelected(city: ICity?)

    fun onTypeSelected(type: String)

    fun onValueChanged(key: String, value: String)

    fun onDataSubmitted(params: Map<String, String>)

    fun getItemCallback(): DecorationItemCallback?

    fun getImageCallback(): DecorationImageCallback?

}
