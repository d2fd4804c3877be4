/*
 * Binds one row of a horizontal list that shows up to two text labels side by side, each with a
 * 16dp leading icon. The row index picks a pair of entries from the bean's multipleTextList. The
 * first label's width share depends on whether a second entry exists. The layout is inflated once
 * per holder, and bindData fills or hides both labels for each row it is given.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleMultipleTextBean
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class MultipleTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.pm_usercenter_multiple_horizontal_text, parent, false)
), LayoutContainer {
    override val containerView: View?
        get() = itemView

    /**
     * For row i, entries 2i and 2i+1 are read. With a three-entry list, row 1 gets entry 2 in tv_1
     * and hides tv_2. Indexes past the end give null rather than throwing.
     */
    fun bindData(itemBean: TitleMultipleTextBean?, i: Int, listener: InfoSelectionMarker?) {
        // When the PatchProxy redirect reports the call as supported, binding is skipped and the
        // views keep their earlier content.
        if (PatchProxy.proxy(arrayOf(itemBean, Integer.valueOf(i), listener), this, patchRedirect, false, 59528).isSupported) {
            return
        }
        // Each row shows two consecutive items of the list
        var first = itemBean?.multipleTextList?.getOrNull(i * 2)
        var second = itemBean?.multipleTextList?.getOrNull(i * 2 + 1)
        if (first != null) {
            itemView.findViewById<TextView>(R.id.tv_1)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_1)?.text = first.text
            itemView.findViewById<TextView>(R.id.tv_1)?.setTextColor(first.textColor)
            val icon = ContextCompat.getDrawable(itemView.context, first.iconResId)?.apply {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // 16dp square here; otherwise the icon would keep its default empty bounds.
                setBounds(0, 0, UIUtils.dpToPx(16), UIUtils.dpToPx(16))
            }
            if (icon != null) {
                itemView.findViewById<TextView>(R.id.tv_1)?.setCompoundDrawables(icon, null, null, null)
            }
            (itemView.findViewById<TextView>(R.id.tv_1)?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // tv_1 takes 35% of the parent width when a second label follows and 70% when it
                // stands alone.
                it.matchConstraintPercentWidth = if (second != null) 0.35f else 0.7f
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
            itemView.findViewById<TextView>(R.id.tv_1)?.visibility = View.GONE
        }

        if (second != null) {
            itemView.findViewById<TextView>(R.id.tv_2)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_2)?.text = second.text
            itemView.findViewById<TextView>(R.id.tv_2)?.setTextColor(second.textColor)
            val icon = ContextCompat.getDrawable(itemView.context, second.iconResId)?.apply {
                setBounds(0, 0, UIUtils.dpToPx(16), UIUtils.dpToPx(16))
            }
            if (icon != null) {
                itemView.findViewById<TextView>(R.id.tv_2)?.setCompoundDrawables(icon, null, null, null)
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_2)?.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
