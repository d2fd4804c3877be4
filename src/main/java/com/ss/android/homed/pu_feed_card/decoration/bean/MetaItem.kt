/*
 * One selectable option: a display name plus optional value and type strings.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean

class MetaItem(
    var name: String = "",
    var value: String? = "-1",
    var type: String? = "0"
) {

    companion object
}
