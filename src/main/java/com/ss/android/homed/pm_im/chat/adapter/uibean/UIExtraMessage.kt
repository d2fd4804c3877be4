/*
 * Plain mutable holder for an extra card row; its fields start null or false and are filled in by
 * the caller.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

class UIExtraMessage : UIMessage() {

    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var jumpUrl: String? = null
    var buttonText: String? = null
    var tips: String? = null
    var checked = false
    var extraInfo: String? = null
}
