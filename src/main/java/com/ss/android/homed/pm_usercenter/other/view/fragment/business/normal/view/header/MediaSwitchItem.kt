/*
 * A switch item whose layout holds one SSTextView. setTitle writes that view's text, and
 * setIsSelected flips its selected state, which drawables and colors keyed on the selected state
 * can react to.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.uikit.textview.SSTextView

class MediaSwitchItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_media_switch_btn, this)
    }

    fun setTitle(title: String?) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 62623).isSupported) {
            return
        }
        // A null title clears the text.
        findViewById<SSTextView>(R.id.tv_item).text = title
    }

    fun setIsSelected(isSelect: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isSelect) 1 else 0).toByte()), this, changeQuickRedirect, false, 62622).isSupported) {
            return
        }
        // Only the inner text view is marked selected, not this ConstraintLayout.
        findViewById<SSTextView>(R.id.tv_item).isSelected = isSelect
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
