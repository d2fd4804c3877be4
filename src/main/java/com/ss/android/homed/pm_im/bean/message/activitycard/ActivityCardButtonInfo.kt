/*
 * Carries an activity card's button as a ConfigText, serving the button word as primary text and
 * the jump URL as secondary text. The type and description are read directly.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.c.ConfigText

data class ActivityCardButtonInfo(
    val buttonType: Int,
    private val buttonWord: String?,
    private val jumpUrl: String?,
    val buttonDesc: String?) :ConfigText {

    override fun getPrimaryText(): String? {
           return buttonWord
        }
    override fun getSecondaryText(): String? {
            return jumpUrl
        }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
