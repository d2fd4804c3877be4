/*
 * A ConstraintLayout whose only behavior is setContent. That method writes the given text, null
 * included, into the tv_content SSTextView among its children.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.uikit.textview.SSTextView

class NormalBusinessHeaderInfoItem protected constructor() : ConstraintLayout(null) {

    fun setContent(content: String?) {
        if (PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 62631).isSupported) {
            return
        }
        // The text view is looked up on each call rather than cached.
        findViewById<SSTextView>(R.id.tv_content).text = content
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
