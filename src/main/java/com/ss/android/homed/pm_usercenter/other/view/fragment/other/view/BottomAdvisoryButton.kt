/*
 * Renders one bottom action button from a RankedItem in one of two layouts inflated from the same
 * XML: an icon with tip text, where the whole view is the tap target, or a single large text
 * button. bindInfo picks the layout from the item's rank, and from its type when the rank is not 1
 * to 3. Every mode forwards clicks to buttonStateChangedListener with the bound item. Children are
 * looked up once and kept by findCachedView. rightButtonBackgroundResource must be set before
 * bindInfo, because the outline mode reads it while binding.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class BottomAdvisoryButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var viewCache: HashMap<Int, View?>? = null
    var buttonStateChangedListener: ButtonActionListener? = null
    /**
     * -1 means no override; any other value replaces the default background in the outline mode.
     */
    var rightButtonBackgroundResource: Int = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_advisory_button, this)
    }

    fun bindInfo(bottomButtonInfo: RankedItem?, isFill: Boolean) {
        // A null item hides the whole view and binds nothing.
        if (bottomButtonInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Example: rank 2 gives the styled text button. Rank 5 falls through to bindByType, where
        // type 3 gives the outline button and any other type gives the icon-and-tip layout.
        when (bottomButtonInfo.rank) {
            1 -> {
                bindSingleAction(bottomButtonInfo)
            }
            2 -> {
                bindTextButton(bottomButtonInfo, isFill)
            }
            3 -> {
                bindOutlineButton(bottomButtonInfo, isFill)
            }
            else -> {
                bindByType(bottomButtonInfo, isFill)
            }
        }
    }

    fun isBigButtonVisible(): Boolean {
        return findCachedView(R.id.btn_big)?.visibility == View.VISIBLE
    }

    private fun bindSingleAction(bottomButtonInfo: RankedItem) {
        findCachedView(R.id.btn_big)?.visibility = View.GONE
        findCachedView(R.id.tvTip)?.visibility = View.VISIBLE
        val ivLeftIcon = findCachedView(R.id.ivLeftIcon) as? FixSimpleDraweeView
        ivLeftIcon?.visibility = View.VISIBLE
        if (bottomButtonInfo.subtitle.isNullOrBlank()) {
            // 没有icon链接使用本地资源
            ivLeftIcon?.setActualImageResource(getIconResource(bottomButtonInfo.type))
        } else {
            // In this mode the subtitle field serves as the icon's image URI.
            ivLeftIcon?.setImageURI(bottomButtonInfo.subtitle)
        }
        findCachedView(R.id.tvTip)?.let {
            (it as SSTextView).text = bottomButtonInfo.title
        }
        // The listener is set on this container rather than on a child, so the whole row is the
        // tap target.
        setOnClickListener {
            buttonStateChangedListener?.onButtonClick(bottomButtonInfo)
        }
    }

    private fun bindTextButton(bottomButtonInfo: RankedItem, isFill: Boolean) {
        findCachedView(R.id.tvTip)?.visibility = View.GONE
        findCachedView(R.id.ivLeftIcon)?.visibility = View.GONE
        findCachedView(R.id.btn_big)?.let {
            (it as SSTextButton).visibility = View.VISIBLE
            it.text = bottomButtonInfo.title
            // isFill switches between the filled gradient style and the blue-stroke style, and the
            // text colour changes with it.
            if (isFill) {
                it.setTextColor(Color.parseColor("#364675"))
                it.setBackgroundResource(R.drawable.usercenter_layout_gradient_privilege)
            } else {
                it.setTextColor(it.resources.getColor(R.color.C7))
                it.setBackgroundResource(R.drawable.uikit_button_stroke_blue)
            }
            it.setOnClickListener {
                buttonStateChangedListener?.onButtonClick(bottomButtonInfo)
            }
        }
    }

    private fun bindOutlineButton(bottomButtonInfo: RankedItem, filled: Boolean) {
        findCachedView(R.id.tvTip)?.visibility = View.GONE
        findCachedView(R.id.ivLeftIcon)?.visibility = View.GONE
        findCachedView(R.id.btn_big)?.let {
            (it as SSTextButton).visibility = View.VISIBLE
            it.text = bottomButtonInfo.title
            it.setTextColor(it.resources.getColor(R.color.C6_1))
            it.setOnClickListener {
                buttonStateChangedListener?.onButtonClick(bottomButtonInfo)
            }
            // An override from rightButtonBackgroundResource takes precedence over both the filled
            // and the unfilled defaults.
            if (rightButtonBackgroundResource != -1) {
                it.setBackgroundResource(rightButtonBackgroundResource)
            } else {
                if (filled) {
                    it.setBackgroundResource(R.drawable.usercenter_button_other_page_filled)
                } else {
                    it.setBackgroundResource(R.drawable.usercenter_other_user_behavior_light_btn_bg)
                }
            }
        }
    }

    private fun bindByType(bottomButtonInfo: RankedItem, isFill: Boolean) {
        if (bottomButtonInfo.type == 3) {
            bindOutlineButton(bottomButtonInfo, isFill)
        } else {
            bindSingleAction(bottomButtonInfo)
        }
    }

    /**
     * Types 1 to 5 have their own drawables; any other type reuses the type-4 icon.
     */
    private fun getIconResource(type: Int): Int {
        return when (type) {
            1 -> {
                R.drawable.person_message
            }
            2 -> {
                R.drawable.person_share
            }
            3 -> {
                R.drawable.person_follow
            }
            4 -> {
                R.drawable.person_follow_all
            }
            5 -> {
                R.drawable.person_call
            }
            else -> {
                R.drawable.person_follow_all
            }
        }
    }

    /**
     * findViewById is called only on a cache miss. A null result is stored too, but get then
     * returns null, so the id is looked up again on the next call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }
}
