/*
 * Holds the values that LabelSpan and IconTextView read to size and draw a label. The secondary
 * constructor runs a builder block on the new instance, so callers can set fields inside a lambda.
 */
package com.ss.android.homed.uikit.textview.icontext

import com.bytedance.hotfix.base.ChangeQuickRedirect

class LabelStyle() {
    var text: CharSequence = ""
    // flags passed to setSpan for the label spans
    var gravity: Int = 17
    var minHeight: Int = 0
    /**
     * A negative value means no icon is loaded.
     */
    var iconResId: Int = -1
    var iconMarginStart: Int = 0
    var iconMarginEnd: Int = 0
    var iconPadding: Int = 0
    var labelPadding: Int = 0
    var verticalPadding: Int = 0
    var backgroundColor: Int = 0
    var cornerRadius: Int = 0
    var textColor: Int = 0
    var textSize: Int = 0
    var isBold: Boolean = false
    var ellipsis: String = ""

    constructor(labelBuilder: LabelStyle.() -> Unit) : this() {
        labelBuilder.invoke(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
