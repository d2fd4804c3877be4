/*
 * Holds one tag's text, colours, border width and default-colour flag as read-only properties for
 * TagInfo.
 */
package com.ss.android.homed.uikit.tags

class TagData(override val text: String,
              override val textColor: Int,
              override val borderColor: Int,
              override val isNeedDefaultColor: Boolean,
              override val borderWidth: Int): TagInfo {

    companion object

}
