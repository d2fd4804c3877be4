/*
 * Binds a TitleBarItem to a section header row. bindData picks one of two text styles by the style
 * value, shows or hides the right-hand text and chevron, and sends taps to the
 * OnTitleClickListener before logging a click. Because rows are recycled, several steps reset what
 * an earlier bind may have left: the click listener is set or cleared, and a null item collapses
 * the root to zero height while a non-null one restores WRAP_CONTENT. Each method first asks
 * PatchProxy through the shared changeQuickRedirect and skips its body when the call is reported
 * as supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.utils.common.AppContext2

/**
 * Bar title ViewHolder
 */

class TitleViewHolder(override val containerView: View,
                      clientShowHelper: ClientShowManager?,
                      private val clickListener: OnTitleClickListener?) : BaseViewHolder(containerView, clientShowHelper) {
    /**
     * Expects views with ids root_layout, tv_title, tv_right and iv_right inside containerView;
     * every lookup is null-safe, so a missing view is skipped rather than causing a failure.
     */
    fun bindData(title: TitleBarItem?,
                 logParams: ILogParams?) {
        if (PatchProxy.proxy(arrayOf(title, logParams), this, changeQuickRedirect, false, 57676).isSupported) {
            return
        }
        if (title != null) {
            // The background only changes when backgroundRes is set; a null value keeps whatever
            // background the recycled row already had.
            if (title.backgroundRes != null) {
                containerView.findViewById<ConstraintLayout>(R.id.root_layout)?.setBackgroundResource(
                    title.backgroundRes
                )
            }
            // Only styles 1 and 2 change padding and text appearance; any other value keeps the
            // sizes, typefaces, colors and padding from the previous bind of this row.
            when (title.style) {
                // Style 2 uses the same 20dp bold title as style 1 but a larger 14dp right text.
                2 -> {
                    containerView.findViewById<ConstraintLayout>(R.id.root_layout)
                        ?.setPadding(title.paddingLeft,
                            title.paddingTop,
                            title.paddingRight,
                            title.paddingBottom)
                    containerView.findViewById<TextView>(R.id.tv_title)?.apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                        this.typeface = Typeface.DEFAULT_BOLD
                    }
                    containerView.findViewById<SSTextView>(R.id.tv_right)?.apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        this.typeface = Typeface.DEFAULT
                        this.setTextColor(ContextCompat.getColor(AppContext2.getApplication2(),
                            R.color.feed_coovally_color)
                        )
                    }
                    containerView.findViewById<ImageView>(R.id.iv_right)?.apply {
                        this.setImageDrawable(ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.icon_chevron_right))
                    }
                }
                // Style 1 pairs the 20dp bold title with a 12dp right text; the color and chevron
                // match style 2.
                1 -> {
                    containerView.findViewById<ConstraintLayout>(R.id.root_layout)
                        ?.setPadding(title.paddingLeft,
                            title.paddingTop,
                            title.paddingRight,
                            title.paddingBottom)
                    containerView.findViewById<TextView>(R.id.tv_title)?.apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                        this.typeface = Typeface.DEFAULT_BOLD
                    }
                    containerView.findViewById<SSTextView>(R.id.tv_right)?.apply {
                        // Style 1 makes the right text bold; style 2 sets it back to the
                        // default typeface.
                        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        this.typeface = Typeface.DEFAULT_BOLD
                        this.setTextColor(ContextCompat.getColor(AppContext2.getApplication2(),
                            R.color.feed_coovally_color)
                        )
                    }
                    containerView.findViewById<ImageView>(R.id.iv_right)?.apply {
                        this.setImageDrawable(ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.icon_chevron_right))
                    }
                }
            }
            // This undoes the zero height a previous null bind may have set on this recycled row.
            containerView.findViewById<ConstraintLayout>(R.id.root_layout)?.layoutParams?.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The title text is set on every non-null bind, whatever the style.
            containerView.findViewById<TextView>(R.id.tv_title)?.text = (title.titleText)
            // showRight decides both whether the right views show and whether the row is tappable;
            // the listener sits on itemView, so a tap anywhere on the row counts.
            if (title.showRight) {
                containerView.findViewById<SSTextView>(R.id.tv_right)?.apply {
                    text = title.rightText
                    visibility = View.VISIBLE
                }
                containerView.findViewById<ImageView>(R.id.iv_right)?.visibility = View.VISIBLE
                // The listener captures this bind's title and logParams, so a later bind replaces
                // it with one that holds the new values.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57675).isSupported) {
                            return
                        }
                        // The title callback runs before the click is reported; a null
                        // clickListener still allows the log, and null logParams skips it.
                        clickListener?.onTitleClick(title)
                        logParams?.apply {
                            UserCenterLogHelper.reportClickEventParams(this,
                                ImpressionHelper.getImpression(itemView.context))
                        }
                    }
                })
            } else {
                // The hide branch clears the click listener, so a recycled row does not report a
                // previously bound title.
                itemView.setOnClickListener(null)
                containerView.findViewById<SSTextView>(R.id.tv_right)?.visibility = View.GONE
                containerView.findViewById<ImageView>(R.id.iv_right)?.visibility = View.GONE
            }
        } else {
            // A null item hides the row with zero height and drops its click handler; texts and
            // visibilities stay as last bound until a non-null bind.
            itemView.setOnClickListener(null)
            containerView.findViewById<ConstraintLayout>(R.id.root_layout)?.layoutParams?.apply {
                this.height = 0
            }
        }
    }

    /**
     * Returns the same view that was passed to the constructor.
     */
    fun getRootView(): View {
        return containerView
    }

    companion object {
        /**
         * Shared by every instance and read by each PatchProxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
