/*
 * Lays out a horizontal row of BottomAdvisoryButton children from a list of RankedItem and
 * rebuilds the row on each setButtons call while keeping the inflated divider. Each created button
 * is recorded by its item type, so getButtonView can return it later. The shared
 * ButtonActionListener is told about each shown button and receives the buttons' clicks. XML
 * attributes set the outline background override and whether the divider shows.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.evsaria.android.uikit.utils.dpToPX
import com.evsaria.android.uikit.utils.toVisibility
import kotlin.LazyThreadSafetyMode

class BottomAdvisoryButtonLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the map should be touched from only one
     * thread, as views are.
     */
    private val buttonViewMapDelegate = lazy(LazyThreadSafetyMode.NONE) {
        return@lazy SparseArray<BottomAdvisoryButton>()
    }
    private var listener: ButtonActionListener? = null
    var rightButtonBackground: Int = -1
    private var showSeparator: Boolean = true

    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_advisory_button_container, this)
        attrs?.let {
            val attr = getContext().obtainStyledAttributes(it, R.styleable.BottomAdvisoryButtonLayout)
            rightButtonBackground = attr.getResourceId(R.styleable.BottomAdvisoryButtonLayout_bottom_button_right_bg, rightButtonBackground)
            showSeparator = attr.getBoolean(R.styleable.BottomAdvisoryButtonLayout_show_separator, true)
            attr.recycle()
        }
    }

    fun setButtons(bottomButtonInfos: List<RankedItem?>?, buttonListener: ButtonActionListener? = null, isFill: Boolean = false) {
        bottomButtonInfos?.toMutableList().let {
            // The map is cleared before the empty check. A null or empty list therefore makes
            // getButtonView return null for every type and hides the row.
            mButtonViewMap.clear()
            if (it.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }

            // The divider is fetched and cached before removeAllViews and then added back, so it
            // stays the first child while the old buttons are dropped.
            val divider = findCachedView(R.id.divider)
            removeAllViews()
            divider?.let { addView(it) }
            mButtonViewMap.clear()
            visibility = View.VISIBLE
            this.listener = buttonListener
            findCachedView(R.id.divider)?.visibility = showSeparator.toVisibility()
            for (index in it.indices) {
                // Null entries are skipped. The entry after a null one then sees a null
                // predecessor and gets the 16dp first-button margin.
                val bottomButtonInfo = it[index] ?: continue
                val lastButton = if (index > 0) {
                    it[index - 1]
                } else {
                    null
                }
                val button = BottomAdvisoryButton(context)
                button.rightButtonBackgroundResource = rightButtonBackground
                button.bindInfo(it[index], isFill)
                button.buttonStateChangedListener = listener
                // A later item with the same type replaces the earlier entry in the map, though
                // both buttons stay in the row.
                mButtonViewMap.put(bottomButtonInfo.type, button)
                listener?.onButtonShow(bottomButtonInfo)
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Example for ranks [1, 2, 3]: the first button gets 16dp. The rank-2 button
                // follows a non-special rank 1 and gets 14dp. The rank-3 button follows the
                // special rank 2 and gets 8dp. The rank-2 and rank-3 buttons take weight 1, and
                // the last button also gets a 16dp end margin.
                val marginStart = if (lastButton == null) {
                    16.dpToPX()
                } else if (isSpecialType(lastButton.rank).not() && isSpecialType(bottomButtonInfo.rank).not()) {
                    14.dpToPX()
                } else if (isSpecialType(lastButton.rank).not() && isSpecialType(bottomButtonInfo.rank)) {
                    14.dpToPX()
                } else {
                    8.dpToPX()
                }
                params.marginStart = marginStart
                params.marginEnd = if (index == it.size -1) 16.dpToPX() else 0
                if (isSpecialType(bottomButtonInfo.rank) || index == it.size - 1) {
                    params.weight = 1f
                }
                params.gravity = Gravity.CENTER_VERTICAL
                addView(button, params)
            }
        }
    }

    fun getButtonView(type: Int): BottomAdvisoryButton? {
        return mButtonViewMap[type]
    }

    /**
     * Both call sites pass a rank here, not a type.
     */
    private fun isSpecialType(type: Int): Boolean {
        return type == 2 || type == 3
    }

    private val mButtonViewMap: SparseArray<BottomAdvisoryButton>
        get() {
            return buttonViewMapDelegate.value
        }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }
}
