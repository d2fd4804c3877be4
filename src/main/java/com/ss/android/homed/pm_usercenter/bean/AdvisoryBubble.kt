/*
 * Adapts a bubble's message and jump link to LabeledItem, exposing them as title and subtitle.
 */
package com.ss.android.homed.pm_usercenter.bean

class AdvisoryBubble(
    private val message: String?,
    private val jumpUrl: String?,
    ) : LabeledItem {
    override val title: String?
        get() = message
    override val subtitle: String?
        get() = jumpUrl


}
