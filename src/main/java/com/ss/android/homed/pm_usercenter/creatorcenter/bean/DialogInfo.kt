package com.ss.android.homed.pm_usercenter.creatorcenter.bean

/**
 * Answer of the promote check for an article: whether it can be promoted, the tip dialog's
 * title, text, button text and link, the author's award count, the award ids, and the button
 * type.
 */
data class DialogInfo(
    val canPromote: Boolean,
    val tipTitle: String?,
    val tipText: String?,
    val tipBtnText: String?,
    val tipUrl: String?,
    val authorAwardCount: Int,
    val awardId: Int,
    val authorAwardId: Int,
    val btnType: String?
) {
    /**
     * The article the check was made for; set by the caller after parsing.
     */
    var itemId: String? = null

    val title: String?
        get() = tipTitle

    val message: String?
        get() = tipText

    val buttonText: String?
        get() = tipBtnText
}
