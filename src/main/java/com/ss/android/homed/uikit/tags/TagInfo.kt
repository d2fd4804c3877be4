/*
 * Declares the read-only text, colour and border values a tag exposes.
 */
package com.ss.android.homed.uikit.tags

interface TagInfo {

    val text: String
    val textColor: Int
    val borderColor: Int
    val borderWidth: Int
    val isNeedDefaultColor: Boolean

}
