/*
 * Shows one demand entry as an icon and a line of text inside this ConstraintLayout. setData fills
 * the entry and makes it visible, and the parent view relies on that visibility to tell filled
 * slots from empty ones.
 */
package com.ss.android.homed.pm_im.chat.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.textview.SSTextView

class ChatDemandChildContentView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.im_item_order_demands_content, this, true)
    }

    fun setData(demand: UIDemandContent) {

        if (PatchProxy.proxy(arrayOf<Any>(demand), this, changeQuickRedirect, false, 46784).isSupported) {
            return
        }

        // Set first because the parent hides every slot before filling it, then checks which slots
        // are still invisible to decide whether to collapse a row.
        visibility = View.VISIBLE

        // The tint is only changed when tintColor is non-null, where it is used as a color
        // resource id; otherwise a reused view keeps whatever tint it had before.
        demand.tintColor?.let {
            findViewById<ImageView>(R.id.iv_icon).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
        }

        findViewById<ImageView>(R.id.iv_icon).setImageResource(demand.icon)
        findViewById<SSTextView>(R.id.tv_content).text = demand.content
    }
}
